/*
 * Builds a PriceProto from an OfferPrice. DecimalProtoModel splits the amount into a mantissa and
 * an exponent, which are stored unchanged. Only the unit string is trimmed, so the reported
 * truncated bytes come from the unit alone.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;
import io.appmetrica.analytics.coreutils.internal.proto.DecimalProtoModel;
import io.appmetrica.analytics.productflow.OfferPrice;

public final class PriceMapper {

    public final HierarchicalStringTrimmer trimmer;

    public PriceMapper(HierarchicalStringTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    /**
     * Expects a non-null price; OfferShownMapper calls it only when a price is present.
     */
    public final TrimmingResult map(OfferPrice price) {
        PriceProto model = new PriceProto();
        DecimalProtoModel decimal = DecimalProtoModel.Companion.fromDecimal(price.getAmount());
        model.mantissa = decimal.getMantissa();
        model.exponent = decimal.getExponent();

        TrimmingResult unit = trimmer.trim(price.getUnit());
        model.unit = StringUtils.getUTF8Bytes((String) unit.value);

        int bytesTruncated = BytesTruncatedInfo.total(unit).getBytesTruncated();
        return new TrimmingResult(model, new BytesTruncatedInfo(bytesTruncated));
    }
}
