// Stand-in for the SDK core's module API: the context the host hands to a module in its service.
package io.appmetrica.analytics.modulesapi.internal.service;

import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ServiceContext {

    private final NetworkContext networkContext = new NetworkContext();
    private final SelfReporter selfReporter = new SelfReporter();

    public NetworkContext getNetworkContext() {
        return networkContext;
    }

    public SelfReporter getSelfReporter() {
        return selfReporter;
    }

    public static class NetworkContext {

        private final SslSocketFactoryProvider sslSocketFactoryProvider = new SslSocketFactoryProvider();

        public SslSocketFactoryProvider getSslSocketFactoryProvider() {
            return sslSocketFactoryProvider;
        }
    }

    public static class SslSocketFactoryProvider {

        public SSLSocketFactory getSslSocketFactory() {
            return HttpsURLConnection.getDefaultSSLSocketFactory();
        }
    }

    /**
     * Keeps each event it is given, in order, and logs it.
     */
    public static class SelfReporter {

        public final List<Map.Entry<String, String>> events = new ArrayList<>();

        public void reportEvent(String eventName, String eventValue) {
            events.add(new AbstractMap.SimpleImmutableEntry<>(eventName, eventValue));
            Log.i("SelfReporter", eventName + ": " + eventValue);
        }
    }
}
