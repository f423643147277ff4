/*
 * Video-size listener shared by two receivers: kind 0 casts the Object target to Ud and calls
 * Ud.a, and any other kind casts it to hc and calls hc.a, each with the player and the new width
 * and height.
 */
package app.dispatch2;

import android.media.MediaPlayer;

import com.inmobi.media.Ud;
import com.inmobi.media.hc;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int kind;
    public final Object target;

    public VideoSizeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        switch (kind) {
            case 0:
                Ud.a((Ud) target, mediaPlayer, width, height);
                return;
            default:
                hc.a((hc) target, mediaPlayer, width, height);
                return;
        }
    }
}
