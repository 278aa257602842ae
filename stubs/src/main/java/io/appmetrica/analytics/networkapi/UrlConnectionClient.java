// Stand-in for the SDK core's network API (networkapi): its default client, over HttpURLConnection.
package io.appmetrica.analytics.networkapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

final class UrlConnectionClient extends NetworkClient {

    UrlConnectionClient(NetworkClientSettings settings) {
        super(settings);
    }

    @Override
    public Call newCall(Request request) {
        return () -> execute(request);
    }

    private Response execute(Request request) {
        NetworkClientSettings settings = getSettings();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            if (connection instanceof HttpsURLConnection && settings.getSslSocketFactory() != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(settings.getSslSocketFactory());
            }
            connection.setUseCaches(settings.getUseCaches());
            connection.setInstanceFollowRedirects(settings.getInstanceFollowRedirects());
            connection.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody());
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = new byte[0];
            if (in != null) {
                try (InputStream stream = in) {
                    body = stream.readNBytes(settings.getMaxResponseSize());
                }
            }
            Map<String, List<String>> headers = new LinkedHashMap<>(connection.getHeaderFields());
            // The status line is listed under a null name.
            headers.remove(null);
            return new Response(code, body, headers);
        } catch (IOException e) {
            return new Response(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
