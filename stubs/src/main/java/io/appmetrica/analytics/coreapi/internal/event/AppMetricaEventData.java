// Stand-in for the SDK core's event API: what an event carries.
package io.appmetrica.analytics.coreapi.internal.event;

public abstract class AppMetricaEventData {

    public abstract String getDescription();

    public abstract int getType();

    public abstract byte[] getData();

    public abstract int getBytesTruncated();
}
