/*
 * Firebase messaging service that tries to activate analytics and push from the stored config when
 * created, and again before each message or new token reaches the base class.
 */
package io.appmetrica.analytics.push.plugin.adapter.internal;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import io.appmetrica.analytics.push.plugin.adapter.impl.ConfigActivator;
import io.appmetrica.analytics.push.provider.firebase.AppMetricaMessagingService;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class AppMetricaPushPluginMessagingService extends AppMetricaMessagingService {

    private ConfigActivator activator;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every callback below uses this field.
        activator =  new ConfigActivator(this);
        activator.activateStoredConfig();
    }

    @Override
    public void onMessageReceived(@NonNull final RemoteMessage message) {
        // Retried for each message, so a config saved after onCreate still takes effect.
        activator.activateStoredConfig();
        super.onMessageReceived(message);
    }

    @Override
    public void onNewToken(@NonNull final String token) {
        activator.activateStoredConfig();
        super.onNewToken(token);
    }
}
