/*
 * Turns NetworkClientSettings into one OkHttpClient. Redirects, caching and an optional TLS socket
 * factory come from the settings, and a custom factory is paired with the platform's default trust
 * manager.
 */
package io.appmetrica.analytics.networkokhttp.impl

import io.appmetrica.analytics.networkapi.NetworkClientSettings
import okhttp3.OkHttpClient
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object OkHttpClientFactory {

    /**
     * Builds the client that every call of one network client shares.
     */
    fun createClient(settings: NetworkClientSettings): OkHttpClient {
        // One flag drives both plain and SSL redirects, so http-to-https hops follow the same
        // setting.
        val builder = OkHttpClient.Builder()
            .followRedirects(settings.instanceFollowRedirects)
            .followSslRedirects(settings.instanceFollowRedirects)
        if (!settings.useCaches) {
            builder.cache(null)
        }
        settings.sslSocketFactory?.let { builder.sslSocketFactory(it, platformTrustManager()) }
        return builder.build()
    }

    private fun platformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // A null KeyStore selects the platform's default trust store; first() throws if no
        // X509TrustManager is found.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
