/*
 * Runnable that delivers one stored int to a receiver picked by kind, casting the Object target to
 * match. Most kinds forward straight to a static method; kind 4 instead reads the int as an
 * Android audio-focus change and drives the object held in the target's c field, calling its
 * c(int) or a() and sending commands through its own c field when one is attached. A target whose
 * class does not match its kind throws ClassCastException when run.
 */
package app.dispatch2;

import android.media.AudioManager;

import androidx.media3.common.util.Util;

import app.audio.AudioEventListener;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.react.views.debuggingoverlay.DebuggingOverlay;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.gms.internal.firebase_auth_api.S0_2;
import com.inmobi.media.e2_2;
import com.inmobi.media.va;

import java.lang.ref.WeakReference;

public final class MultiActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public MultiActionTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes kind 2, so this task always ends in ReactInstanceManager.e with the value passed
     * first.
     */
    public MultiActionTask(int value, ReactRoot reactRoot) {
        this.kind = 2;
        this.value = value;
        this.target = reactRoot;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                e2_2.a((e2_2) target, value);
                return;
            case 1:
                va.a((va) target, value);
                return;
            case 2:
                ReactRoot reactRoot = (ReactRoot) target;
                ReactInstanceManager.e(value, reactRoot);
                return;
            case 3:
                // Kind 3 expects a WeakReference as its target.
                ReactHostImpl.n((WeakReference) target, value);
                return;
            case 4:
                // Below, focusManager.c names two different members: the field c, read as the
                // object that takes executePlayerCommand, and the method c(int).
                com.google.android.exoplayer2.c_2 focusManager = ((com.google.android.exoplayer2.b_2) target).c;
                int focusChange = value;
                // For example, AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK with content type 2 only calls
                // c(3), while the same code with content type 1 sends command 0 if a control
                // exists and then calls c(2).
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                        || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    // A duckable loss only ducks (state 3) unless the content type is 1; otherwise playback pauses.
                    if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        AudioAttributes audioAttributes = focusManager.d;
                        if (audioAttributes == null || audioAttributes.contentType != 1) {
                            focusManager.c(3);
                            return;
                        }
                    }
                    // Reached for a transient loss, and for a duckable one when the content type is
                    // 1. Command 0 is sent only if a control exists, but state 2 is always recorded.
                    com.google.android.exoplayer2.B_2 pauseControl = focusManager.c;
                    if (pauseControl != null) {
                        pauseControl.executePlayerCommand(0);
                    }
                    focusManager.c(2);
                    return;
                }
                // A permanent loss sends command -1 when a control exists and then calls a()
                // rather than c(int).
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    com.google.android.exoplayer2.B_2 stopControl = focusManager.c;
                    if (stopControl != null) {
                        stopControl.executePlayerCommand(-1);
                    }
                    focusManager.a();
                    return;
                }
                // Any other code, such as a transient gain, is only logged under
                // "AudioFocusManager"; state and playback stay as they were.
                if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                    com.applovin.impl.sdk.c.f_2.l(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                    return;
                }
                // On a full gain, c(1) runs even with no control attached; command 1 is sent only
                // if one is.
                focusManager.c(1);
                com.google.android.exoplayer2.B_2 playControl = focusManager.c;
                if (playControl != null) {
                    playControl.executePlayerCommand(1);
                    return;
                }
                return;
            case 5:
                DebuggingOverlay.a((DebuggingOverlay) target, value);
                return;
            default:
                // Kind 6 and above, and negative kinds, cast field e of the S0_2 target to
                // AudioEventListener and report the value as the new audio session id.
                Util.castNonNull((AudioEventListener) ((S0_2) target).e).onAudioSessionIdChanged(value);
                return;
        }
    }
}
