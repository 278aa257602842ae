/*
 * Immutable holder for the inputs of a purchase event, read field by field by FlowPurchaseEncoder.
 * The referrer is flattened into its identifier and screen strings, and no referrer type is
 * carried. References are stored as given: the payload map is not copied, and no field is checked
 * for null here.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.productflow.OfferPrice;

import java.util.Map;

public final class FlowPurchaseParams {
    public final String productId;
    public final String productOfferId;
    public final String referrerIdentifier;
    public final String referrerScreen;
    public final OfferPrice price;
    public final Map<String, String> payload;

    /**
     * Price and payload may be null; the encoder then skips them.
     */
    public FlowPurchaseParams(String productId, String productOfferId, String referrerIdentifier, String referrerScreen, OfferPrice price, Map<String, String> payload) {
        this.productId = productId;
        this.productOfferId = productOfferId;
        this.referrerIdentifier = referrerIdentifier;
        this.referrerScreen = referrerScreen;
        this.price = price;
        this.payload = payload;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductOfferId() {
        return this.productOfferId;
    }

    public final String getReferrerIdentifier() {
        return this.referrerIdentifier;
    }

    public final String getReferrerScreen() {
        return this.referrerScreen;
    }

    public final OfferPrice getPrice() {
        return this.price;
    }

    public final Map<String, String> getPayload() {
        return this.payload;
    }
}
