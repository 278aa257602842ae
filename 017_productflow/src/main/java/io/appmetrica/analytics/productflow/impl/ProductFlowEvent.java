/*
 * Wraps any AppMetricaEventData, such as OfferShownEvent or FlowStepEvent, as an AppMetricaEvent
 * and hands it back unchanged from getEventData.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreapi.event.AppMetricaEvent;
import io.appmetrica.analytics.coreapi.internal.event.AppMetricaEventData;

import org.jetbrains.annotations.NotNull;

public final class ProductFlowEvent extends AppMetricaEvent {

    public final AppMetricaEventData data;

    public ProductFlowEvent(@NotNull AppMetricaEventData data) {
        this.data = data;
    }

    @NotNull
    public final AppMetricaEventData getEventData() {
        return data;
    }
}
