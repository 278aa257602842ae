/*
 * Produces an OkHttpNetworkClient from the settings gathered by the base NetworkClient.Builder.
 */
package io.appmetrica.analytics.networkokhttp.internal

import io.appmetrica.analytics.networkapi.NetworkClient
import io.appmetrica.analytics.networkokhttp.impl.OkHttpNetworkClient

class OkHttpNetworkClientBuilder internal constructor(): NetworkClient.Builder() {

    override fun build(): NetworkClient {
        // Only settings are passed, so the client creates its own OkHttpClient through the factory
        // default argument.
        return OkHttpNetworkClient(settings)
    }

    override fun toString(): String {
        return "OkHttp Network Client Builder"
    }
}
