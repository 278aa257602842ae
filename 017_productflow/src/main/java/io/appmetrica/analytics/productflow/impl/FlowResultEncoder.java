package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedProvider;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;

import kotlin.NoWhenBranchMatchedException;

public final class FlowResultEncoder {
    public final PriceMapper priceMapper;
    public final PayloadMapper payloadMapper;
    public final HierarchicalStringTrimmer trimmer;

    public FlowResultEncoder(PriceMapper priceMapper, PayloadMapper payloadMapper, HierarchicalStringTrimmer trimmer) {
        this.priceMapper = priceMapper;
        this.payloadMapper = payloadMapper;
        this.trimmer = trimmer;
    }

    public final TrimmingResult encode(FlowResultParams params) {
        ProductFlowMessage flow = new ProductFlowMessage();
        // Kind 4 marks a flow result; start events use 2 and purchase events 3.
        flow.kind = 4;
        // Each string is trimmed before conversion to UTF-8, and every TrimmingResult is kept so
        // its truncated bytes are counted in the total.
        TrimmingResult productIdTrim = this.trimmer.trim(params.productId);
        flow.token = StringUtils.getUTF8Bytes((String) productIdTrim.value);
        TrimmingResult productOfferIdTrim = this.trimmer.trim(params.productOfferId);
        flow.id = StringUtils.getUTF8Bytes((String) productOfferIdTrim.value);
        flow.type = new ProductType();
        // These codes are what is sent, so they must stay fixed even if the enum is reordered. A
        // null status throws NullPointerException at the switch; the default is reached only by a
        // constant with no case here.
        switch (params.status) {
            case SUCCESS:
                flow.type.type = 1;
                break;
            case DECLINED:
                flow.type.type = 2;
                break;
            case PENDING:
                flow.type.type = 3;
                break;
            case CANCELLED:
                flow.type.type = 4;
                break;
            case EXPIRED:
                flow.type.type = 5;
                break;
            case FAIL:
                flow.type.type = 6;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        TrimmingResult priceTrim;
        // Price is optional: when absent the field stays unset and a null enters the total below.
        if (params.price != null) {
            priceTrim = this.priceMapper.map(params.price);
            flow.extra = (PriceProto) priceTrim.value;
        } else {
            priceTrim = null;
        }

        TrimmingResult payloadTrim;
        if (params.payload != null) {
            payloadTrim = this.payloadMapper.map(params.payload);
            flow.detail = (PayloadProto) payloadTrim.value;
        } else {
            payloadTrim = null;
        }

        // Holds null for an absent price or payload.
        BytesTruncatedProvider trimmings = BytesTruncatedInfo.total(
                productIdTrim,
                productOfferIdTrim,
                priceTrim,
                payloadTrim
        );
        return new TrimmingResult(flow, trimmings);
    }
}
