package io.appmetrica.analytics.productflow;

/**
 * Status of product flow processing results.
 */
public enum ProductFlowStatus {
    /**
     * The flow has completed successfully.
     */
    SUCCESS,
    /**
     * The purchase attempt is declined.
     */
    DECLINED,
    /**
     * The purchase is pending.
     */
    PENDING,
    /**
     * The flow has been cancelled.
     */
    CANCELLED,
    /**
     * The flow has expired.
     */
    EXPIRED,
    /**
     * The flow has failed.
     */
    FAIL;
}
