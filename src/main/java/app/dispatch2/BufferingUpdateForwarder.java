/*
 * MediaPlayer buffering listener that relays each update, with the player and its buffered
 * percentage, to Mm.a together with the object it was constructed with.
 */
package app.dispatch2;

import android.media.MediaPlayer;

import com.inmobi.media.Mm;
import com.inmobi.media.m9;
import com.inmobi.media.n9;

public final class BufferingUpdateForwarder implements MediaPlayer.OnBufferingUpdateListener {
    public final m9 target;

    public BufferingUpdateForwarder(n9 source) {
        this.target = source;
    }

    @Override // android.media.MediaPlayer.OnBufferingUpdateListener
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Mm.a(target, mediaPlayer, percent);
    }
}
