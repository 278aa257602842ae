package io.appmetrica.analytics.productflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.appmetrica.analytics.coreapi.event.AppMetricaEvent;
import io.appmetrica.analytics.productflow.impl.FlowStartEvent;
import io.appmetrica.analytics.productflow.impl.FlowStartParams;
import io.appmetrica.analytics.productflow.impl.ProductFlowEvent;
import io.appmetrica.analytics.productflow.impl.ProductFlowValidator;

import java.util.Map;

/**
 * This builder is used to create an event about the beginning of the purchase flow.
 */
public class FlowStartEventBuilder {

    private final String productId;

    private String productOfferId;

    private OfferPrice price;

    /**
     * The map reference is kept as passed, so changes made to it before build() appear in the
     * built event.
     */
    private Map<String, String> payload;

    /**
     * Package-private, so builders are created only inside this package. The product id is checked
     * here, once; build() does not check it again.
     */
    FlowStartEventBuilder(String productId) {
        this.productId = productId;
        ProductFlowValidator.validateProductId(productId);
    }

    /**
     * Add optional identifier of the specific offer, which user interact with.
     *
     * @param productOfferId Product offer identifier.
     * @return Builder for further configuration.
     */
    @NonNull
    public FlowStartEventBuilder withProductOfferId(@Nullable String productOfferId) {
        this.productOfferId = productOfferId;
        return this;
    }

    /**
     * Add optional price associated with the offer.
     *
     * @param price Price associated with the offer.
     * @return Builder for further configuration.
     */
    @NonNull
    public FlowStartEventBuilder withPrice(@Nullable OfferPrice price) {
        this.price = price;
        return this;
    }

    /**
     * Add optional payload with additional data to be sent with the event.
     *
     * @param payload Payload with additional metadata.
     * @return Builder for further configuration.
     */
    @NonNull
    public FlowStartEventBuilder withPayload(@Nullable Map<String, String> payload) {
        this.payload = payload;
        return this;
    }

    /**
     * Construct event from the builder.
     *
     * @return Event ready to be reported.
     */
    @NonNull
    public AppMetricaEvent build() {
        // Each call builds a new event from the current fields, so the builder may be reused.
        // Unset optional fields are passed on as null.
        FlowStartParams params = new FlowStartParams(
                productId,
                productOfferId,
                price,
                payload
        );
        return new ProductFlowEvent(new FlowStartEvent(params));
    }
}
