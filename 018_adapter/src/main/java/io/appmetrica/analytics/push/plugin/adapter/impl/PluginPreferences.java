/*
 * Lazily creates one process-wide holder of the private "amp_plugin" shared preferences, which the
 * config storage and the activator both reach through getInstance.
 */
package io.appmetrica.analytics.push.plugin.adapter.impl;

import android.content.Context;
import android.content.SharedPreferences;

public final class PluginPreferences {

    public static volatile PluginPreferences instance;
    public static final Object lock = new Object();

    public static PluginPreferences getInstance(final Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check stops two threads from creating separate instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PluginPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final SharedPreferences preferences;

    public PluginPreferences(final Context context) {
        this.preferences = context.getSharedPreferences("amp_plugin", Context.MODE_PRIVATE);
    }
}
