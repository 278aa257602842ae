// Stand-in for the SDK core's network API (networkapi): one request, ready to be sent.
package io.appmetrica.analytics.networkapi;

public interface Call {

    Response execute();
}
