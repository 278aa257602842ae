package io.appmetrica.analytics.networkokhttp.impl

import io.appmetrica.analytics.networkapi.Call
import io.appmetrica.analytics.networkapi.NetworkClientSettings
import io.appmetrica.analytics.networkapi.Request
import io.appmetrica.analytics.networkapi.Response
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

internal class OkHttpCall(
    private val httpClient: OkHttpClient,
    private val request: Request,
    private val settings: NetworkClientSettings,
) : Call {

    /**
     * The body is read up to the settings' maximum size; an I/O failure or a URL that OkHttp can't
     * take gives a response that is not completed.
     */
    override fun execute(): Response {
        return try {
            val builder = okhttp3.Request.Builder().url(request.url)
            request.headers.forEach { (name, value) -> builder.addHeader(name, value) }
            builder.method(request.method, request.body?.toRequestBody())
            httpClient.newCall(builder.build()).execute().use { response ->
                Response(
                    response.code,
                    response.body?.byteStream()?.readNBytes(settings.maxResponseSize) ?: ByteArray(0),
                    response.headers.toMultimap()
                )
            }
        } catch (e: IOException) {
            Response(e)
        } catch (e: IllegalArgumentException) {
            Response(e)
        }
    }
}
