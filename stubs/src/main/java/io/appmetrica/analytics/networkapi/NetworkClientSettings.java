// Stand-in for the SDK core's network API (networkapi): the settings a network client is built with.
package io.appmetrica.analytics.networkapi;

import javax.net.ssl.SSLSocketFactory;

public final class NetworkClientSettings {

    private final SSLSocketFactory sslSocketFactory;
    private final boolean useCaches;
    private final boolean instanceFollowRedirects;
    private final int maxResponseSize;

    NetworkClientSettings(SSLSocketFactory sslSocketFactory, boolean useCaches,
                          boolean instanceFollowRedirects, int maxResponseSize) {
        this.sslSocketFactory = sslSocketFactory;
        this.useCaches = useCaches;
        this.instanceFollowRedirects = instanceFollowRedirects;
        this.maxResponseSize = maxResponseSize;
    }

    /**
     * Null when none was set: the platform's default is used then.
     */
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public boolean getUseCaches() {
        return useCaches;
    }

    public boolean getInstanceFollowRedirects() {
        return instanceFollowRedirects;
    }

    public int getMaxResponseSize() {
        return maxResponseSize;
    }

    @Override
    public String toString() {
        return "NetworkClientSettings{useCaches=" + useCaches
                + ", instanceFollowRedirects=" + instanceFollowRedirects
                + ", maxResponseSize=" + maxResponseSize + '}';
    }
}
