/*
 * Maps a referrer into a ProductDetails message and tracks how many bytes trimming removed. The
 * model and that count travel together in one TrimmingResult.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;
import io.appmetrica.analytics.productflow.OfferReferrer;

/**
 * Converts an OfferReferrer to ProductDetails: type, identifier and screen in fields 1 to 3, each
 * through the trimmer.
 */
public final class ReferrerMapper {

    /**
     * One trimmer serves all three fields, so the same limits apply to type, identifier and
     * screen.
     */
    public final HierarchicalStringTrimmer trimmer;

    public ReferrerMapper(HierarchicalStringTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    public final TrimmingResult map(OfferReferrer referrer) {
        ProductDetails model = new ProductDetails();

        TrimmingResult type = trimmer.trim(referrer.getType());
        // The trimmed value is cast to String before UTF-8 encoding, so the trimmer must return a
        // String for a String input.
        model.type = StringUtils.getUTF8Bytes((String) type.value);

        TrimmingResult identifier = trimmer.trim(referrer.getIdentifier());
        model.identifier = StringUtils.getUTF8Bytes((String) identifier.value);

        TrimmingResult screen = trimmer.trim(referrer.getScreen());
        model.screen = StringUtils.getUTF8Bytes((String) screen.value);

        // The three per-field results are combined by BytesTruncatedInfo.total into the single
        // count returned beside the model.
        int bytesTruncated = BytesTruncatedInfo.total(type, identifier, screen).getBytesTruncated();
        return new TrimmingResult(model, new BytesTruncatedInfo(bytesTruncated));
    }
}
