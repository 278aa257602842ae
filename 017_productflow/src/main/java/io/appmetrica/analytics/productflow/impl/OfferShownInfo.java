/*
 * Plain holder for the fields of one shown offer. OfferShownMapper reads it to build the message,
 * and OfferShownEvent reads it for its description.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.productflow.OfferPrice;
import io.appmetrica.analytics.productflow.OfferReferrer;

import java.util.Map;

public final class OfferShownInfo {

    public final String productOfferId;

    public final String offerType;

    public final String productId;

    public final String benefitType;

    public final OfferPrice price;

    /**
     * Custom key/value pairs. PayloadMapper records in itemsDropped how many entries its trimmer
     * left out.
     */
    public final Map<String, String> payload;

    public final OfferReferrer referrer;

    /**
     * No argument is checked. OfferShownMapper treats a null price, payload or referrer as absent
     * and leaves that part out of the message.
     */
    public OfferShownInfo(
            String productOfferId,
            String offerType,
            String productId,
            String benefitType,
            OfferPrice price,
            Map<String, String> payload,
            OfferReferrer referrer
    ) {
        this.productOfferId = productOfferId;
        this.offerType = offerType;
        this.productId = productId;
        this.benefitType = benefitType;
        this.price = price;
        // The map is kept by reference, so changes the caller makes before the event is mapped are
        // seen by the mapping.
        this.payload = payload;
        this.referrer = referrer;
    }

    public final String getProductOfferId() {
        return productOfferId;
    }

    public final String getOfferType() {
        return offerType;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getBenefitType() {
        return benefitType;
    }

    public final OfferPrice getPrice() {
        return price;
    }

    public final Map<String, String> getPayload() {
        return payload;
    }

    public final OfferReferrer getReferrer() {
        return referrer;
    }
}
