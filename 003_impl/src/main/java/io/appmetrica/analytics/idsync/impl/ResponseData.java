package io.appmetrica.analytics.idsync.impl;

import java.util.List;
import java.util.Map;

/**
 * What ResponseSerializer turns into JSON: a request's type and url, and the response it got.
 */
public final class ResponseData {

    public final String type;
    public final String url;
    public final int responseCode;
    public final byte[] body;
    public final Map<String, List<String>> headers;

    public ResponseData(String type, String url, int responseCode, byte[] body, Map<String, List<String>> headers) {
        this.type = type;
        this.url = url;
        this.responseCode = responseCode;
        this.body = body;
        this.headers = headers;
    }
}
