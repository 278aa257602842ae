/*
 * Builds the flow-result ProductFlowMessage and returns it with the summed truncation of the
 * trimmed ids, price and payload. It trims the product and offer ids into UTF-8 bytes, converts
 * the ProductFlowStatus into a ProductType status code, and maps price and payload when present.
 * The status takes part in no trimming. Unlike the purchase encoder, it sets no referrer.
 */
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
        flow.kind = ProductFlowMessage.KIND_FLOW_RESULT;
        TrimmingResult productIdTrim = this.trimmer.trim(params.productId);
        flow.productId = StringUtils.getUTF8Bytes((String) productIdTrim.value);
        TrimmingResult productOfferIdTrim = this.trimmer.trim(params.productOfferId);
        flow.productOfferId = StringUtils.getUTF8Bytes((String) productOfferIdTrim.value);
        // ProductType is created before the switch, so every successful encode carries a status
        // object. Each of the six enum constants gets its own code. A null status makes the switch
        // throw NullPointerException before any code is set.
        flow.status = new ProductType();
        switch (params.status) {
            case SUCCESS:
                flow.status.code = ProductType.STATUS_SUCCESS;
                break;
            case DECLINED:
                flow.status.code = ProductType.STATUS_DECLINED;
                break;
            case PENDING:
                flow.status.code = ProductType.STATUS_PENDING;
                break;
            case CANCELLED:
                flow.status.code = ProductType.STATUS_CANCELLED;
                break;
            case EXPIRED:
                flow.status.code = ProductType.STATUS_EXPIRED;
                break;
            case FAIL:
                flow.status.code = ProductType.STATUS_FAIL;
                break;
            // Reached only if ProductFlowStatus gains a constant that this switch does not list.
            default:
                throw new NoWhenBranchMatchedException();
        }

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

        // Only four results are summed because the status step yields no TrimmingResult. The price
        // and payload entries are null when those inputs were absent.
        BytesTruncatedProvider trimmings = BytesTruncatedInfo.total(
                productIdTrim,
                productOfferIdTrim,
                priceTrim,
                payloadTrim
        );
        return new TrimmingResult(flow, trimmings);
    }
}
