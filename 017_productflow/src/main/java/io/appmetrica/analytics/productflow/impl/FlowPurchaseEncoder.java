/*
 * Turns purchase parameters into a ProductFlowMessage of the purchase kind and returns it together
 * with the total number of bytes cut. Ids and referrer strings go through the shared string
 * trimmer and are stored as UTF-8 bytes. Price and payload go to their mappers only when present.
 * Each step's TrimmingResult feeds one combined truncation count.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedProvider;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;

public final class FlowPurchaseEncoder {
    public final PriceMapper priceMapper;
    public final PayloadMapper payloadMapper;
    public final HierarchicalStringTrimmer trimmer;

    public FlowPurchaseEncoder(PriceMapper priceMapper, PayloadMapper payloadMapper, HierarchicalStringTrimmer trimmer) {
        this.priceMapper = priceMapper;
        this.payloadMapper = payloadMapper;
        this.trimmer = trimmer;
    }

    /**
     * Every trim result must reach the total below, so a field added here needs its TrimmingResult
     * listed there too, or its cut bytes go uncounted.
     */
    public final TrimmingResult encode(FlowPurchaseParams params) {
        ProductFlowMessage flow = new ProductFlowMessage();
        flow.kind = ProductFlowMessage.KIND_PURCHASE;
        TrimmingResult productIdTrim = this.trimmer.trim(params.productId);
        flow.productId = StringUtils.getUTF8Bytes((String) productIdTrim.value);
        TrimmingResult productOfferIdTrim = this.trimmer.trim(params.productOfferId);
        flow.productOfferId = StringUtils.getUTF8Bytes((String) productOfferIdTrim.value);
        // Created even when both referrer strings are null, so referrer is never left unset.
        flow.referrer = new ProductMeta();

        TrimmingResult referrerIdentifierTrim =
                this.trimmer.trim(params.referrerIdentifier);
        flow.referrer.identifier = StringUtils.getUTF8Bytes((String) referrerIdentifierTrim.value);

        TrimmingResult referrerScreenTrim =
                this.trimmer.trim(params.referrerScreen);
        flow.referrer.screen = StringUtils.getUTF8Bytes((String) referrerScreenTrim.value);

        // When no price is given, price stays unset on the message and priceTrim stays null;
        // payload follows the same pattern.
        TrimmingResult priceTrim;
        if (params.price != null) {
            priceTrim = this.priceMapper.map(params.price);
            flow.price = (PriceProto) priceTrim.value;
        } else {
            priceTrim = null;
        }

        TrimmingResult payloadTrim;
        if (params.payload != null) {
            payloadTrim = this.payloadMapper.map(params.payload);
            flow.payload = (PayloadProto) payloadTrim.value;
        } else {
            payloadTrim = null;
        }

        // The params carry no referrer type, so only the referrer identifier and screen are
        // trimmed and counted here.
        BytesTruncatedProvider trimmings = BytesTruncatedInfo.total(
                productIdTrim,
                productOfferIdTrim,
                referrerIdentifierTrim,
                referrerScreenTrim,
                priceTrim,
                payloadTrim
        );
        return new TrimmingResult(flow, trimmings);
    }
}
