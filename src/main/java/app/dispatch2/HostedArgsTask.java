/*
 * Runnable carrying a host, a payload and four ints for a deferred call: kind 0 treats them as a
 * j5_2 host with a Drawable, and any other kind as a ToastModule host with a String message.
 */
package app.dispatch2;

import android.graphics.drawable.Drawable;

import com.facebook.react.modules.toast.ToastModule;
import com.inmobi.media.j5_2;

public final class HostedArgsTask implements Runnable {
    public final int kind;
    public final Object host;
    public final Object payload;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;

    public HostedArgsTask(Object host, Object payload, int arg1, int arg2, int arg3, int arg4, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                j5_2.a((j5_2) host, (Drawable) payload, arg1, arg2, arg3, arg4);
                return;
            default:
                // The four ints pass through unchanged, in constructor order, to ToastModule.c;
                // their meaning is defined there.
                ToastModule.c((ToastModule) host, (String) payload, arg1, arg2, arg3, arg4);
                return;
        }
    }
}
