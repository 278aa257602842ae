// Stand-in for the SDK core's network API (networkapi): the client that modules post through.
package io.appmetrica.analytics.networkapi;

import javax.net.ssl.SSLSocketFactory;

public abstract class NetworkClient {

    private final NetworkClientSettings settings;

    protected NetworkClient(NetworkClientSettings settings) {
        this.settings = settings;
    }

    public NetworkClientSettings getSettings() {
        return settings;
    }

    public abstract Call newCall(Request request);

    /**
     * Collects the settings; build() returns the core's default client, over HttpURLConnection.
     * Redirects are not followed and caches are not used unless asked for.
     */
    public static class Builder {

        private SSLSocketFactory sslSocketFactory;
        private boolean useCaches;
        private boolean instanceFollowRedirects;
        private int maxResponseSize = Integer.MAX_VALUE;

        public Builder withSslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public Builder withUseCaches(boolean useCaches) {
            this.useCaches = useCaches;
            return this;
        }

        public Builder withInstanceFollowRedirects(boolean instanceFollowRedirects) {
            this.instanceFollowRedirects = instanceFollowRedirects;
            return this;
        }

        public Builder withMaxResponseSize(int maxResponseSize) {
            this.maxResponseSize = maxResponseSize;
            return this;
        }

        protected NetworkClientSettings getSettings() {
            return new NetworkClientSettings(sslSocketFactory, useCaches, instanceFollowRedirects, maxResponseSize);
        }

        public NetworkClient build() {
            return new UrlConnectionClient(getSettings());
        }
    }
}
