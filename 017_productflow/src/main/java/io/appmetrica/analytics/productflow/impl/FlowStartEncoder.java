/*
 * Encodes the start of a product flow as a ProductFlowMessage of the flow-start kind. The product
 * and offer ids are trimmed by the shared string trimmer and stored as UTF-8 bytes. Price and
 * payload are mapped only when non-null. The bytes cut at every step are added into one total,
 * which is returned with the message.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedProvider;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;

public final class FlowStartEncoder {
    public final PriceMapper priceMapper;
    public final PayloadMapper payloadMapper;
    public final HierarchicalStringTrimmer trimmer;

    public FlowStartEncoder(PriceMapper priceMapper, PayloadMapper payloadMapper, HierarchicalStringTrimmer trimmer) {
        this.priceMapper = priceMapper;
        this.payloadMapper = payloadMapper;
        this.trimmer = trimmer;
    }

    /**
     * Both ids are trimmed unconditionally; when FlowStartEventBuilder got no offer id, a null is
     * still passed to the trimmer.
     */
    public final TrimmingResult encode(FlowStartParams params) {
        ProductFlowMessage flow = new ProductFlowMessage();
        flow.kind = ProductFlowMessage.KIND_FLOW_START;
        TrimmingResult productIdTrim = this.trimmer.trim(params.productId);
        flow.productId = StringUtils.getUTF8Bytes((String) productIdTrim.value);
        TrimmingResult productOfferIdTrim = this.trimmer.trim(params.productOfferId);
        flow.productOfferId = StringUtils.getUTF8Bytes((String) productOfferIdTrim.value);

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

        // Null entries stand for a skipped price or payload; the truncation from each step that
        // ran adds to the total.
        BytesTruncatedProvider trimmings = BytesTruncatedInfo.total(
                productIdTrim,
                productOfferIdTrim,
                priceTrim,
                payloadTrim
        );
        return new TrimmingResult(flow, trimmings);
    }
}
