// Stand-in for Firebase Cloud Messaging: no messaging service here.
package com.google.firebase.messaging;

import android.content.Context;

public class FirebaseMessaging {
    /** Auto-init setting: b() tells whether auto-init is on, as it is by default. */
    public static class AutoInit {
        public boolean b() {
            return true;
        }
    }

    public Context b;
    public AutoInit e = new AutoInit();

    public FirebaseMessaging(Context context) {
        b = context;
    }

    /** Schedules a sync task after a delay in seconds; nothing is scheduled here. */
    public static void b(Object task, long delaySeconds) {}
}
