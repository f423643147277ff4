/*
 * Audio-focus listener that serves two receivers selected by kind: kind 0 hands the focus code to
 * Q1_2.a, and every other kind treats the target as a RadioPlayerService and pauses or resumes it.
 * The service's hasAudioFocus flag links the two directions, because a handled loss clears it and
 * a gain resumes only while it is false and the state is not PLAYING. The target is stored as
 * Object, so a target of the wrong class fails with ClassCastException only when a focus change
 * arrives.
 */
package app.dispatch2;

import android.media.AudioManager;

import app.stream.PlaybackState;
import app.stream.ServiceAction;

import com.facebook.react.bridge.UiThreadUtil;
import com.inmobi.media.Q1_2;
import com.bridenix.RadioPlayerService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final Object target;

    public AudioFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (kind) {
            case 0:
                Q1_2.a((Q1_2) target, focusChange);
                return;
            default:
                // This cast throws at call time if a non-zero kind was built with something other
                // than a RadioPlayerService.
                RadioPlayerService radioPlayerService = (RadioPlayerService) target;
                // Losses (transient or permanent) stop playback unless buffering; gains (full,
                // transient or exclusive transient) resume it when not already playing.
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                            if (focusChange != AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                                if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
                                    if (radioPlayerService.getPlaybackState() != PlaybackState.PLAYING && !radioPlayerService.getHasAudioFocus()) {
                                        // Resuming on a gain needs both checks: the player must
                                        // not already be PLAYING, and the flag must still be false
                                        // from a handled loss.
                                        app.stream.PlaybackControls.resumePlayback(radioPlayerService);
                                    }
                                }
                                // Codes not listed, such as a loss that may duck or a transient
                                // gain that may duck, leave playback untouched.
                            } else if (radioPlayerService.getPlaybackState() != PlaybackState.PLAYING && !radioPlayerService.getHasAudioFocus()) {
                                app.stream.PlaybackControls.resumePlayback(radioPlayerService);
                            }
                        } else if (radioPlayerService.getPlaybackState() != PlaybackState.PLAYING && !radioPlayerService.getHasAudioFocus()) {
                            app.stream.PlaybackControls.resumePlayback(radioPlayerService);
                        }
                    } else if (radioPlayerService.getPlaybackState() != PlaybackState.BUFFERING) {
                        // hasAudioFocus is cleared on loss because the gain branches resume only
                        // while it is false.
                        radioPlayerService.setHasAudioFocus(false);
                        // The UI-thread ServiceAction with code 7 is handed to runOnUiThread
                        // before pausePlayback is called; the meaning of code 7 lives in
                        // ServiceAction.
                        UiThreadUtil.runOnUiThread(new ServiceAction(radioPlayerService, 7));
                        app.stream.PlaybackControls.pausePlayback(radioPlayerService);
                    }
                } else if (radioPlayerService.getPlaybackState() != PlaybackState.BUFFERING) {
                    // A transient loss takes the same steps as a permanent one. For example,
                    // AUDIOFOCUS_LOSS_TRANSIENT while PLAYING clears the flag, hands action 7 to
                    // the UI thread and pauses, and a later AUDIOFOCUS_GAIN resumes if the state
                    // is then not PLAYING. While BUFFERING a loss does nothing, so the flag keeps
                    // its value.
                    radioPlayerService.setHasAudioFocus(false);
                    UiThreadUtil.runOnUiThread(new ServiceAction(radioPlayerService, 7));
                    app.stream.PlaybackControls.pausePlayback(radioPlayerService);
                }
                return;
        }
    }
}
