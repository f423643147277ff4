/*
 * Runnable that delivers one stored boolean to one of nine receivers chosen by kind, casting the
 * Object target to the type that receiver needs. Target and flag are fixed at construction, so the
 * task replays exactly the captured values whenever it runs. A target whose class does not match
 * its kind throws ClassCastException only when run, not when built.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.Y0_2;
import androidx.media3.exoplayer.Z0_2;

import app.audio.AudioEventListener;

import com.facebook.react.devsupport.DebugOverlayController;
import com.facebook.react.modules.core.JavaTimerManager;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.gms.internal.firebase_auth_api.S0_2;
import com.inmobi.media.Tg;

public final class DeferredBooleanTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public DeferredBooleanTask(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    /**
     * Shortcut constructor that fixes kind 4, so the target always reaches
     * DebugOverlayController.a.
     */
    public DeferredBooleanTask(boolean enabled, DebugOverlayController debugOverlayController) {
        this.kind = 4;
        this.enabled = enabled;
        this.target = debugOverlayController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Tg.a((Context) this.target, this.enabled);
                return;
            case 1:
                ((Y0_2) this.target).a.C(true, this.enabled);
                return;
            case 2:
                ((Z0_2) this.target).a.D(true, this.enabled);
                return;
            case 3:
                com.applovin.exoplayer2.b.g_2.a.j((com.applovin.exoplayer2.b.g_2.a) this.target, this.enabled);
                return;
            case 4:
                DebugOverlayController.a(this.enabled, (DebugOverlayController) this.target);
                return;
            case 5:
                JavaTimerManager.c((JavaTimerManager) this.target, this.enabled);
                return;
            case 6:
                StatusBarModule.a((Activity) this.target, this.enabled);
                return;
            case 7:
                AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) this.target, this.enabled);
                return;
            default:
                // Kind 8 and above, and negative kinds, land here: field e of the S0_2 target is
                // cast to AudioEventListener and passed through Util.castNonNull before it is told
                // the skip-silence setting changed.
                Util.castNonNull((AudioEventListener) ((S0_2) this.target).e).onSkipSilenceEnabledChanged(this.enabled);
                return;
        }
    }
}
