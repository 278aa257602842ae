/*
 * Saves the config JSON under the key that ConfigActivator reads, so a later activateStoredConfig
 * call can activate analytics from it.
 */
package io.appmetrica.analytics.push.plugin.adapter.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import io.appmetrica.analytics.push.plugin.adapter.impl.PluginPreferences;

public final class AppMetricaConfigStorage {

    public static void saveConfig(@NonNull final Context context, @NonNull final String configString) {
        final SharedPreferences preferences = PluginPreferences.getInstance(context).preferences;
        // commit writes synchronously, so the value is stored before this method returns.
        preferences.edit().putString("amp_metrica_config", configString).commit();
    }
}
