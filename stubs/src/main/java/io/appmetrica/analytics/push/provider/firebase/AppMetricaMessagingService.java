// Stand-in for the push provider's messaging service, which the cloud messaging client calls; that
// client and its service are not rebuilt here. It keeps the last message and token handed to it.
package io.appmetrica.analytics.push.provider.firebase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.RemoteMessage;

public class AppMetricaMessagingService extends Service {

    public RemoteMessage lastMessage;
    public String lastToken;

    public void onMessageReceived(RemoteMessage message) {
        lastMessage = message;
    }

    public void onNewToken(String token) {
        lastToken = token;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
