// Stand-in for the SDK core's event API: an event a caller reports.
package io.appmetrica.analytics.coreapi.event;

import io.appmetrica.analytics.coreapi.internal.event.AppMetricaEventData;

public abstract class AppMetricaEvent {

    public abstract AppMetricaEventData getEventData();
}
