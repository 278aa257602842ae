/*
 * Adapts the NetworkClient contract to OkHttp by holding one OkHttpClient, built from the settings
 * unless one is passed in, and handing it to every call.
 */
package io.appmetrica.analytics.networkokhttp.impl

import io.appmetrica.analytics.networkapi.Call
import io.appmetrica.analytics.networkapi.NetworkClient
import io.appmetrica.analytics.networkapi.NetworkClientSettings
import io.appmetrica.analytics.networkapi.Request
import okhttp3.OkHttpClient

class OkHttpNetworkClient @JvmOverloads internal constructor(
    settings: NetworkClientSettings,
    val httpClient: OkHttpClient = OkHttpClientFactory.createClient(settings),
): NetworkClient(settings) {

    /**
     * Each request gets its own OkHttpCall, but all of them reuse the same httpClient and
     * settings.
     */
    override fun newCall(request: Request): Call {
        return OkHttpCall(
            httpClient = httpClient,
            request = request,
            settings = settings
        )
    }

    override fun toString(): String {
        return "OkHttpNetworkClient(settings=$settings)"
    }
}
