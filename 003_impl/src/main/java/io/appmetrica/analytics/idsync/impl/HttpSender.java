/*
 * Sends a JSON string as an HTTP POST and reduces the outcome to a boolean. The request and a
 * fresh NetworkClient are built on each call, using the SSL socket factory that the ServiceContext
 * supplies. Only a completed exchange with code 200 or a 4xx code yields true.
 */
package io.appmetrica.analytics.idsync.impl;

import io.appmetrica.analytics.modulesapi.internal.service.ServiceContext;
import io.appmetrica.analytics.networkapi.NetworkClient;
import io.appmetrica.analytics.networkapi.Request;
import io.appmetrica.analytics.networkapi.Response;

import kotlin.text.Charsets;

public final class HttpSender {

    private final ServiceContext serviceContext;

    public HttpSender(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    /**
     * Returns false for an incomplete call, for any other code, and for any exception. For
     * example, 201 gives false and 404 gives true.
     */
    public boolean postJson(String endpoint, String body) {
        try {
            Request request = new Request.Builder(endpoint)
                    .post(body.getBytes(Charsets.UTF_8))
                    .addHeader("Content-Type", "application/json")
                    .build();

            NetworkClient client = new NetworkClient.Builder()
                    .withSslSocketFactory(serviceContext.getNetworkContext().getSslSocketFactoryProvider().getSslSocketFactory())
                    .withUseCaches(false)
                    .withInstanceFollowRedirects(true)
                    .withMaxResponseSize(10_240)
                    .build();

            Response response = client.newCall(request).execute();

            if (!response.isCompleted()) {
                return false;
            } else if (response.getCode() == 200) {
                return true;
            } else if (400 <= response.getCode() && response.getCode() < 500) {
                // client errors are treated as handled as well
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }
}
