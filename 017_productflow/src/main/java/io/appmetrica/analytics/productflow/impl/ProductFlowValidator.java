/*
 * Checks product flow inputs before an event is built and fails with
 * IllegalProductFlowParametersException.
 */
package io.appmetrica.analytics.productflow.impl;

import io.appmetrica.analytics.productflow.IllegalProductFlowParametersException;

public final class ProductFlowValidator {

    private ProductFlowValidator() {
    }

    /**
     * A product id is required: null or empty throws.
     */
    public static void validateProductId(String productId) {
        // The null check comes first, so isEmpty never runs on null.
        if (productId == null || productId.isEmpty()) {
            throw new IllegalProductFlowParametersException("Product id must not be empty");
        }
    }
}
