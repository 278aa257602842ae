/*
 * Turns an OfferShownInfo into an event. The constructor sets up the string and map trimmers and
 * builds an OfferShownMapper around price, payload and referrer mappers. It then maps the info to
 * a trimmed ProductFlowMessage and stores a readable description. The getters return those stored
 * values, and getData serializes the mapped message on each call.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreapi.internal.event.AppMetricaEventData;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer;
import io.appmetrica.analytics.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public final class OfferShownEvent extends AppMetricaEventData {

    public final TrimmingResult data;
    public final String description;
    public final int type;

    public OfferShownEvent(@NotNull OfferShownInfo info) {
        HierarchicalStringTrimmer stringTrimmer = new HierarchicalStringTrimmer(
                1024
        );
        HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer mapTrimmer = new HierarchicalValueSizeOrderBasedWithBytesLimitStringMapTrimmer(
                20480,
                1024,
                1024
        );
        // One string trimmer instance serves the price mapper, the referrer mapper and the
        // top-level string fields of the message.
        OfferShownMapper offerShownMapper = new OfferShownMapper(
                new PriceMapper(stringTrimmer),
                new PayloadMapper(mapTrimmer),
                new ReferrerMapper(stringTrimmer),
                stringTrimmer
        );
        data = offerShownMapper.map(info);
        // Built from the raw info, so it may show text that the mapped message has trimmed.
        description = "OfferShownEvent(" +
                "productOfferId=" + info.getProductOfferId() + ", " +
                "offerType=" + info.getOfferType() + ", " +
                "productId=" + info.getProductId() + ", " +
                "benefitType=" + info.getBenefitType() + ", " +
                "price=" + info.getPrice() + ", " +
                "payload=" + info.getPayload() + ", " +
                "referrer=" + info.getReferrer() +
                ")";
        // FlowStepEvent uses the same type value.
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
        // The cast holds because OfferShownMapper always puts a ProductFlowMessage into the
        // result's value.
        return MessageNano.toByteArray((MessageNano) data.value);
    }

    @Override
    public final int getBytesTruncated() {
        // Reports the sum that OfferShownMapper gathered over every trimmed part of the info.
        return data.getBytesTruncated();
    }
}
