package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedProvider;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;
import io.appmetrica.analytics.productflow.OfferPrice;

import java.util.Map;

public final class FlowStartEncoder {
    public final PriceMapper stringEncoder;
    public final PayloadMapper mapEncoder;
    public final HierarchicalStringTrimmer trimmer;

    public FlowStartEncoder(PriceMapper stringEncoder, PayloadMapper mapEncoder, HierarchicalStringTrimmer trimmer) {
        this.stringEncoder = stringEncoder;
        this.mapEncoder = mapEncoder;
        this.trimmer = trimmer;
    }

    public final TrimmingResult encode(FlowStartParams params) {
        ProductFlowMessage flow = new ProductFlowMessage();
        // Kind 2 marks a flow start; result events use 4 and purchase events 3.
        flow.kind = 2;
        // Trimmed before conversion to UTF-8; each TrimmingResult is kept for the truncation
        // total.
        TrimmingResult productIdTrim = this.trimmer.trim(params.productId);
        flow.token = StringUtils.getUTF8Bytes((String) productIdTrim.value);
        TrimmingResult productOfferIdTrim = this.trimmer.trim(params.productOfferId);
        flow.id = StringUtils.getUTF8Bytes((String) productOfferIdTrim.value);

        TrimmingResult priceTrim;
        OfferPrice price = params.price;
        // Optional: when absent the field stays unset and a null enters the total below.
        if (price != null) {
            priceTrim = this.stringEncoder.map(price);
            flow.extra = (PriceProto) priceTrim.value;
        } else {
            priceTrim = null;
        }

        TrimmingResult payloadTrim;
        Map payload = params.payload;
        if (payload != null) {
            payloadTrim = this.mapEncoder.map(payload);
            flow.detail = (PayloadProto) payloadTrim.value;
        } else {
            payloadTrim = null;
        }

        // Four parts, one per encoded field; unlike the result encoder there is no status here.
        BytesTruncatedProvider trimmings = BytesTruncatedInfo.total(new BytesTruncatedProvider[]
                {productIdTrim,
                        productOfferIdTrim,
                        priceTrim,
                        payloadTrim}
        );
        return new TrimmingResult(flow, trimmings);
    }
}
