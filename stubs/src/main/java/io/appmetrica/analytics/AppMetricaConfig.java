// Stand-in for the analytics library's activation config; it keeps the JSON it was read from.
package io.appmetrica.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppMetricaConfig {

    public final JSONObject json;

    private AppMetricaConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * Null when the text is not a JSON object.
     */
    public static AppMetricaConfig fromJson(String text) {
        try {
            return new AppMetricaConfig(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }
}
