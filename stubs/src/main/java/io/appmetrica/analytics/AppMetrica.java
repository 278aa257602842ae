// Stand-in for the analytics library's entry point: it keeps the app and config it is activated with.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public final class AppMetrica {

    public static volatile Context activatedContext;
    public static volatile AppMetricaConfig activatedConfig;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        activatedContext = context;
        activatedConfig = config;
        Log.i("AppMetrica", "activated with " + config.json);
    }
}
