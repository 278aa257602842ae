/*
 * Unchecked exception that carries only a message, so callers declare nothing.
 */
package io.appmetrica.analytics.productflow;

public class IllegalProductFlowParametersException extends RuntimeException {

    public IllegalProductFlowParametersException(final String message) {
        super(message);
    }
}
