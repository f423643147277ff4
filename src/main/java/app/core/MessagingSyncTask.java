package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Token sync that waits for connectivity: when run offline it registers a receiver that schedules
 * it again once the network returns.
 */
public final class MessagingSyncTask implements Runnable {
    public final Object messaging;

    public MessagingSyncTask(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public boolean hasConnectivity() {
        ConnectivityManager manager =
                (ConnectivityManager) ((FirebaseMessaging) messaging).b.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        if (!hasConnectivity()) {
            new ActionReceiver(this, 0).register();
        }
    }
}
