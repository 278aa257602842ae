// Stand-in for the SDK core's network API (networkapi): what a call got back.
package io.appmetrica.analytics.networkapi;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Response {

    private final boolean completed;
    private final int code;
    private final byte[] responseData;
    private final Map<String, List<String>> headers;
    private final Throwable exception;

    /**
     * A completed call: the server answered with this code.
     */
    public Response(int code, byte[] responseData, Map<String, List<String>> headers) {
        this(true, code, responseData, headers, null);
    }

    /**
     * A call that did not complete, for the reason given.
     */
    public Response(Throwable exception) {
        this(false, 0, new byte[0], Collections.emptyMap(), exception);
    }

    private Response(boolean completed, int code, byte[] responseData,
                     Map<String, List<String>> headers, Throwable exception) {
        this.completed = completed;
        this.code = code;
        this.responseData = responseData;
        this.headers = headers;
        this.exception = exception;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getCode() {
        return code;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public Throwable getException() {
        return exception;
    }
}
