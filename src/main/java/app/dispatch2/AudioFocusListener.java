package app.dispatch2;

import android.media.AudioManager;

import app.stream.PlaybackState;
import app.stream.ServiceAction;

import com.facebook.react.bridge.UiThreadUtil;
import com.inmobi.media.Q1_2;
import com.bridenix.RadioPlayerService;

/**
 * Kind 0 hands focus changes to Q1_2. Any other kind needs target to be a RadioPlayerService, or
 * the cast throws.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final Object target;

    public AudioFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Q1_2.a((Q1_2) target, focusChange);
                return;
            default:
                RadioPlayerService radioPlayerService = (RadioPlayerService) target;
                // Losses (-2, -1) stop playback unless buffering; gains (1, 2, 4) resume it when not already playing.
                if (focusChange != -2) {
                    // These are the Android focus codes: -2 is a transient loss, -1 a permanent
                    // loss, 1 a gain, 2 a transient gain and 4 an exclusive transient gain.
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            if (focusChange != 2) {
                                if (focusChange == 4) {
                                    if (radioPlayerService.getPlaybackState() != PlaybackState.PLAYING && !radioPlayerService.getHasAudioFocus()) {
                                        app.stream.PlaybackControls.resumePlayback(radioPlayerService);
                                    }
                                } else {
                                    // Codes not listed, such as -3 (loss that may duck) and 3,
                                    // leave playback untouched.
                                    int ignored = RadioPlayerService.DEFAULT_KIND;
                                }
                            } else if (radioPlayerService.getPlaybackState() != PlaybackState.PLAYING && !radioPlayerService.getHasAudioFocus()) {
                                app.stream.PlaybackControls.resumePlayback(radioPlayerService);
                            }
                        } else if (radioPlayerService.getPlaybackState() != PlaybackState.PLAYING && !radioPlayerService.getHasAudioFocus()) {
                            app.stream.PlaybackControls.resumePlayback(radioPlayerService);
                        }
                    } else if (radioPlayerService.getPlaybackState() != PlaybackState.BUFFERING) {
                        // n is cleared on loss because the gain branches resume only while n is
                        // false.
                        radioPlayerService.setHasAudioFocus(false);
                        UiThreadUtil.runOnUiThread(new ServiceAction(radioPlayerService, 7));
                        app.stream.PlaybackControls.pausePlayback(radioPlayerService);
                    }
                } else if (radioPlayerService.getPlaybackState() != PlaybackState.BUFFERING) {
                    radioPlayerService.setHasAudioFocus(false);
                    UiThreadUtil.runOnUiThread(new ServiceAction(radioPlayerService, 7));
                    app.stream.PlaybackControls.pausePlayback(radioPlayerService);
                }
                return;
        }
    }
}
