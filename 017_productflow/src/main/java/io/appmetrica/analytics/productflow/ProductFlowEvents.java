package io.appmetrica.analytics.productflow;

import androidx.annotation.NonNull;

/**
 * Entry point for building product flow events.
 */
public final class ProductFlowEvents {

    private ProductFlowEvents() {
    }

    /**
     * Returns a builder of the event about the beginning of the purchase flow.
     *
     * @param productId Product identifier; must not be empty.
     * @return Builder for further configuration.
     * @throws IllegalProductFlowParametersException if the product id is null or empty.
     */
    @NonNull
    public static FlowStartEventBuilder newFlowStartEventBuilder(@NonNull String productId) {
        return new FlowStartEventBuilder(productId);
    }
}
