/*
 * Wraps a flow result as an AppMetrica event whose message is encoded once, in the constructor. It
 * builds the string and map trimmers and hands them to FlowResultEncoder through PriceMapper and
 * PayloadMapper. It keeps the resulting TrimmingResult, and the getters only read that stored
 * state.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreapi.internal.event.AppMetricaEventData;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer;
import io.appmetrica.analytics.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public final class FlowResultEvent extends AppMetricaEventData {
    public final String description;
    public final TrimmingResult result;
    public final int eventType;

    public FlowResultEvent(@NotNull FlowResultParams params) {
        // One string trimmer, limited to 1024, serves both ids and the price mapper.
        HierarchicalStringTrimmer stringTrimmer = new HierarchicalStringTrimmer(1024);
        // The map trimmer is used only for the payload; its three limits are passed as fixed
        // values.
        HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer mapTrimmer =
                new HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer(20480, 1024, 1024);
        this.result = new FlowResultEncoder(new PriceMapper(stringTrimmer),
                new PayloadMapper(mapTrimmer),
                stringTrimmer
        ).encode(params);
        this.description = "FlowResultEvent(status=" + params.getStatus() + ", productId=" + params.getProductId() + ", productOfferId=" + params.getProductOfferId() + ", price=" + params.getPrice() + ", payload=" + params.getPayload() + ')';
        // FlowStartEvent uses the same type 44; the kind set on the message is what tells the two
        // apart.
        this.eventType = 44;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final int getType() {
        return this.eventType;
    }

    @NotNull
    public final byte[] getData() {
        // Serializes the stored message anew on each call, so each call returns a fresh byte
        // array.
        return MessageNano.toByteArray((MessageNano) result.value);
    }

    public final int getBytesTruncated() {
        return this.result.getBytesTruncated();
    }
}
