/*
 * Restores analytics activation from a JSON config saved in the plugin's shared preferences, then
 * activates push once analytics is active. The method is synchronized, so overlapping calls on one
 * instance run one at a time.
 */
package io.appmetrica.analytics.push.plugin.adapter.impl;

import android.content.Context;
import android.text.TextUtils;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.ModulesFacade;
import io.appmetrica.analytics.push.AppMetricaPush;

public final class ConfigActivator {

    public final Context appContext;

    public ConfigActivator(final Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final synchronized void activateStoredConfig() {
        if (!ModulesFacade.isActivatedForApp()) {
            final String configJson = PluginPreferences.getInstance(appContext).preferences.getString(
                    "amp_metrica_config",
                    null
            );
            // A missing key gives null, and null and empty strings are both skipped, so nothing
            // happens until a config is saved.
            if (!TextUtils.isEmpty(configJson)) {
                final AppMetricaConfig config = AppMetricaConfig.fromJson(configJson);
                if (config != null) {
                    AppMetrica.activate(appContext, config);
                }
            }
        }

        // This is checked again rather than in an else, so push starts whether analytics was
        // activated just now or earlier.
        if (ModulesFacade.isActivatedForApp()) {
            AppMetricaPush.activate(appContext);
        }
    }
}
