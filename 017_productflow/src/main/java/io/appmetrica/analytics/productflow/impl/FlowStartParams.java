/*
 * Immutable holder filled by FlowStartEventBuilder.build and read by FlowStartEncoder and
 * FlowStartEvent. Only productId has passed ProductFlowValidator in the builder. Offer id, price
 * and payload arrive as set and may be null, and the payload map reference is kept without a copy.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.productflow.OfferPrice;

import java.util.Map;

public final class FlowStartParams {
    public final String productId;
    public final String productOfferId;
    public final OfferPrice price;
    public final Map<String, String> payload;

    public FlowStartParams(String productId, String productOfferId, OfferPrice price, Map<String, String> payload) {
        this.productId = productId;
        this.productOfferId = productOfferId;
        this.price = price;
        this.payload = payload;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductOfferId() {
        return this.productOfferId;
    }

    public final OfferPrice getPrice() {
        return this.price;
    }

    public final Map<String, String> getPayload() {
        return this.payload;
    }
}
