/*
 * Builds a purchase-flow event once, in the constructor. It sets up a 1024 string trimmer and a
 * map trimmer, wires them into price, payload and encoder objects, and encodes the params into a
 * trimmed message, while also keeping a readable description. The getters hand back these stored
 * values, and getData serializes the message again on each call.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreapi.internal.event.AppMetricaEventData;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer;
import io.appmetrica.analytics.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public final class FlowStepEvent extends AppMetricaEventData {

    public final TrimmingResult data;
    public final String description;
    public final int type;

    /**
     * New trimmers are made for every event, so no trimmer instance is shared between two events.
     * Within one event, the same string trimmer is given to both PriceMapper and the encoder.
     */
    public FlowStepEvent(@NotNull FlowPurchaseParams flowPurchaseParams) {
        HierarchicalStringTrimmer stringTrimmer = new HierarchicalStringTrimmer(
                1024
        );
        HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer mapTrimmer = new HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer(
                20480,
                1024,
                1024
        );
        FlowPurchaseEncoder encoder = new FlowPurchaseEncoder(
                new PriceMapper(stringTrimmer),
                new PayloadMapper(mapTrimmer),
                stringTrimmer
        );
        data = encoder.encode(flowPurchaseParams);
        // The description is built from the untrimmed params, so it can show text that the encoded
        // data has cut.
        description = "FlowStepEvent(" +
                "productId=" + flowPurchaseParams.getProductId() + ", " +
                "productOfferId=" + flowPurchaseParams.getProductOfferId() + ", " +
                "stepType=" + flowPurchaseParams.getReferrerIdentifier() + ", " +
                "stepOption=" + flowPurchaseParams.getReferrerScreen() + ", " +
                "price=" + flowPurchaseParams.getPrice() + ", " +
                "payload=" + flowPurchaseParams.getPayload() +
                ")";
        // OfferShownEvent sets the same type value, 44.
        type = 44;
    }

    @NotNull
    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final int getType() {
        return type;
    }

    @NotNull
    @Override
    public final byte[] getData() {
        // data.value must be a MessageNano or the cast throws. The bytes are rebuilt from the
        // message on every call rather than stored here.
        return MessageNano.toByteArray((MessageNano) data.value);
    }

    @Override
    public final int getBytesTruncated() {
        // The count comes from the encoder's result, so it covers whatever that encoding trimmed.
        return data.getBytesTruncated();
    }
}
