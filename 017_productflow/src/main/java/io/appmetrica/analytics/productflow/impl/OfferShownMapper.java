/*
 * Converts an OfferShownInfo into a ProductFlowMessage of kind KIND_OFFER_SHOWN. Each string goes
 * through the shared trimmer, and price, payload and referrer are handed to their own mappers.
 * Every step yields a TrimmingResult, and the bytes each one cut are summed into the returned
 * result, whose value is the message.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.coreutils.internal.StringUtils;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedInfo;
import io.appmetrica.analytics.coreutils.internal.limitation.BytesTruncatedProvider;
import io.appmetrica.analytics.coreutils.internal.limitation.TrimmingResult;
import io.appmetrica.analytics.coreutils.internal.limitation.hierarchical.HierarchicalStringTrimmer;

public final class OfferShownMapper {
    public final PriceMapper priceMapper;
    public final PayloadMapper payloadMapper;
    public final ReferrerMapper referrerMapper;
    public final HierarchicalStringTrimmer trimmer;

    public OfferShownMapper(
            PriceMapper priceMapper,
            PayloadMapper payloadMapper,
            ReferrerMapper referrerMapper,
            HierarchicalStringTrimmer trimmer
    ) {
        this.priceMapper = priceMapper;
        this.payloadMapper = payloadMapper;
        this.referrerMapper = referrerMapper;
        this.trimmer = trimmer;
    }

    /**
     * The result's value is the ProductFlowMessage. Callers cast it, as OfferShownEvent.getData
     * does to MessageNano.
     */
    public final TrimmingResult map(OfferShownInfo shownInfo) {
        ProductFlowMessage model = new ProductFlowMessage();
        model.kind = ProductFlowMessage.KIND_OFFER_SHOWN;

        TrimmingResult productOfferIdTrimmingResult = trimmer.trim(shownInfo.getProductOfferId());
        // Trimmed strings are stored as UTF-8 bytes. The cast expects the trimmer's value to be a
        // String.
        model.productOfferId = StringUtils.getUTF8Bytes((String) productOfferIdTrimmingResult.value);

        TrimmingResult productIdTrimmingResult = trimmer.trim(shownInfo.getProductId());
        model.productId = StringUtils.getUTF8Bytes((String) productIdTrimmingResult.value);

        // offerType and benefitType go into the nested ProductEntry rather than the top-level
        // message.
        ProductEntry productEntry = new ProductEntry();

        TrimmingResult offerTypeTrimmingResult = trimmer.trim(shownInfo.getOfferType());
        productEntry.offerType = StringUtils.getUTF8Bytes((String) offerTypeTrimmingResult.value);

        TrimmingResult benefitTypeTrimmingResult = trimmer.trim(shownInfo.getBenefitType());
        productEntry.benefitType = StringUtils.getUTF8Bytes((String) benefitTypeTrimmingResult.value);
        // offer is attached before its referrer is set. This works because the referrer
        // is written into the same ProductEntry object.
        model.offer = productEntry;

        // Stays null when there is no price. In that case model.price is left untouched, and a
        // null is passed to the total below.
        TrimmingResult priceTrimmingResult = null;
        if (shownInfo.getPrice() != null) {
            priceTrimmingResult = priceMapper.map(shownInfo.getPrice());
            model.price = (PriceProto) priceTrimmingResult.value;
        }

        // Same pattern as the price: an absent payload leaves model.payload unset and a null
        // result.
        TrimmingResult payloadTrimmingResult = null;
        if (shownInfo.getPayload() != null) {
            payloadTrimmingResult = payloadMapper.map(shownInfo.getPayload());
            model.payload = (PayloadProto) payloadTrimmingResult.value;
        }

        TrimmingResult referrerTrimmingResult = null;
        if (shownInfo.getReferrer() != null) {
            referrerTrimmingResult = referrerMapper.map(shownInfo.getReferrer());
            productEntry.referrer = (ProductDetails) referrerTrimmingResult.value;
        }

        // Sums the truncated bytes of all seven results. For example, 10 bytes cut from productId
        // plus 4 from the price unit gives 14. Results for absent parts are passed in as null.
        BytesTruncatedProvider bytesTruncated = BytesTruncatedInfo.total(
                productOfferIdTrimmingResult,
                productIdTrimmingResult,
                offerTypeTrimmingResult,
                benefitTypeTrimmingResult,
                priceTrimmingResult,
                payloadTrimmingResult,
                referrerTrimmingResult
        );
        return new TrimmingResult(model, bytesTruncated);
    }
}
