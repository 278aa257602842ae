/*
 * Turns a ResponseData into a JSON object string holding type, url, response code, body and
 * headers. A body that does not decode as UTF-8 is sent as Base64 instead. Each header name maps
 * to a JSON array of its values.
 */
package io.appmetrica.analytics.idsync.impl;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseSerializer {

    public static String toJson(ResponseData data) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("type", data.type);
        obj.put("url", data.url);
        obj.put("responseCode", data.responseCode);

        byte[] rawBody = data.body;
        String body;
        // A new decoder reports malformed bytes by throwing, so a body that is not UTF-8 is sent
        // as Base64.
        try {
            body = Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(rawBody)).toString();
        } catch (Throwable ignored) {
            // Base64.DEFAULT inserts line breaks into the encoded text, so the resulting string
            // may contain newlines.
            body = Base64.encodeToString(rawBody, Base64.DEFAULT);
        }
        obj.put("responseBody", body);
        obj.put("responseHeaders", wrapMap(data.headers));

        return obj.toString();
    }

    private static JSONObject wrapMap(Map<String, List<String>> map) throws JSONException {
        JSONObject byKey = new JSONObject();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            // putOpt adds nothing when the key is null, so an entry with a null header name is
            // dropped.
            byKey.putOpt(entry.getKey(), new JSONArray(entry.getValue()));
        }
        return byKey;
    }
}
