/*
 * Tests AppMetricaPushPluginMessagingService and AppMetricaConfigStorage under Robolectric. The
 * test reads and resets the static fields activatedConfig and activatedContext on AppMetrica and
 * AppMetricaPush. A config saved as JSON text in shared preferences is activated when the service
 * is created, or on the next onMessageReceived or onNewToken if it was saved later, and push is
 * activated after it. Unreadable text and an already active library leave the existing state in
 * place.
 */
package io.appmetrica.analytics.push.plugin.adapter.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.push.AppMetricaPush;
import io.appmetrica.analytics.push.plugin.adapter.impl.PluginPreferences;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMetricaPushPluginMessagingServiceTest {

    private static final String CONFIG = "{\"apiKey\":\"saved\"}";

    private Context context;

    @Before
    public void startClean() {
        // The statics are cleared before each test, so an activation in one test cannot leak into
        // the next.
        context = RuntimeEnvironment.getApplication();
        PluginPreferences.instance = null;
        AppMetrica.activatedConfig = null;
        AppMetricaPush.activatedContext = null;
    }

    private static AppMetricaPushPluginMessagingService createService() {
        return Robolectric.buildService(AppMetricaPushPluginMessagingService.class).create().get();
    }

    private static String activatedApiKey() throws Exception {
        // Returns null when nothing was activated, so tests can assert that no activation
        // happened.
        return AppMetrica.activatedConfig == null ? null : AppMetrica.activatedConfig.json.getString("apiKey");
    }

    @Test
    public void saveConfigStoresTheText() {
        AppMetricaConfigStorage.saveConfig(context, CONFIG);
        // The config text is stored verbatim under the key amp_metrica_config in the private
        // preferences file amp_plugin.
        assertEquals(CONFIG, context.getSharedPreferences("amp_plugin", Context.MODE_PRIVATE)
                .getString("amp_metrica_config", null));
    }

    @Test
    public void serviceStartActivatesTheSavedConfigThenPush() throws Exception {
        AppMetricaConfigStorage.saveConfig(context, CONFIG);
        createService();
        assertEquals("saved", activatedApiKey());
        assertSame(context, AppMetrica.activatedContext);
        assertSame(context, AppMetricaPush.activatedContext);
    }

    @Test
    public void laterCallbacksActivateAConfigSavedAfterStart() throws Exception {
        AppMetricaPushPluginMessagingService service = createService();
        // Nothing was saved when the service was created, so neither library is active yet.
        assertNull(AppMetrica.activatedConfig);
        assertNull(AppMetricaPush.activatedContext);

        AppMetricaConfigStorage.saveConfig(context, CONFIG);
        RemoteMessage message = new RemoteMessage(Collections.singletonMap("k", "v"));
        service.onMessageReceived(message);
        assertEquals("saved", activatedApiKey());
        assertSame(context, AppMetricaPush.activatedContext);
        assertSame(message, service.lastMessage);

        // Resetting the statics lets the token path be tested from the same empty state as the
        // message path.
        startClean();
        service = createService();
        AppMetricaConfigStorage.saveConfig(context, CONFIG);
        service.onNewToken("token");
        assertEquals("saved", activatedApiKey());
        assertEquals("token", service.lastToken);
    }

    @Test
    public void invalidConfigOrActiveLibrary() throws Exception {
        AppMetricaConfigStorage.saveConfig(context, "not a config");
        createService();
        // Text that does not parse as a config activates neither library, and nothing throws.
        assertNull(AppMetrica.activatedConfig);
        assertNull(AppMetricaPush.activatedContext);

        AppMetrica.activate(context, AppMetricaConfig.fromJson("{\"apiKey\":\"earlier\"}"));
        AppMetricaConfigStorage.saveConfig(context, CONFIG);
        createService();
        // The earlier activation is kept and the saved config is not applied over it, yet push is
        // still activated with the context.
        assertEquals("earlier", activatedApiKey());
        assertSame(context, AppMetricaPush.activatedContext);
    }
}
