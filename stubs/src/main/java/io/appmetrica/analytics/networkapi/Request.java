// Stand-in for the SDK core's network API (networkapi): what a call sends.
package io.appmetrica.analytics.networkapi;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {

    private final String url;
    private final String method;
    private final byte[] body;
    private final Map<String, String> headers;

    private Request(String url, String method, byte[] body, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Null for a request without a body, such as a GET.
     */
    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {

        private final String url;
        private String method = "GET";
        private byte[] body;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder(String url) {
            this.url = url;
        }

        public Builder post(byte[] body) {
            this.method = "POST";
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Request build() {
            return new Request(url, method, body, new LinkedHashMap<>(headers));
        }
    }
}
