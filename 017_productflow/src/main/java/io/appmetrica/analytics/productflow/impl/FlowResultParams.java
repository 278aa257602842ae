/*
 * Immutable carrier of the flow-result inputs. FlowResultEncoder reads it directly, and
 * FlowResultEvent reads it through the getters when it builds its description.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.productflow.OfferPrice;
import io.appmetrica.analytics.productflow.ProductFlowStatus;

import java.util.Map;

public final class FlowResultParams {
    /**
     * Chooses which status code FlowResultEncoder's switch writes.
     */
    public final ProductFlowStatus status;
    public final String productId;
    public final String productOfferId;
    public final OfferPrice price;
    /**
     * Passed unchanged to PayloadMapper.
     */
    public final Map<String, String> payload;

    /**
     * Status must be non-null for encoding to succeed. Price and payload may be null and are then
     * left out of the message.
     */
    public FlowResultParams(ProductFlowStatus status, String productId, String productOfferId, OfferPrice price, Map<String, String> payload) {
        this.status = status;
        this.productId = productId;
        this.productOfferId = productOfferId;
        this.price = price;
        this.payload = payload;
    }

    public final ProductFlowStatus getStatus() {
        return this.status;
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
