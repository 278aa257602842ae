// Stand-in for the push library's entry point: it keeps the app it is activated for.
package io.appmetrica.analytics.push;

import android.content.Context;
import android.util.Log;

public final class AppMetricaPush {

    public static volatile Context activatedContext;

    private AppMetricaPush() {
    }

    public static void activate(Context context) {
        activatedContext = context;
        Log.i("AppMetricaPush", "activated");
    }
}
