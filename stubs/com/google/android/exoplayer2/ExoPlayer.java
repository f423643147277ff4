// Stand-in for ExoPlayer 2: holds the media item, playback state and listeners; no network, no decoding.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * prepare() moves an item-holding idle player to STATE_BUFFERING and then, in a later main-looper
 * message, to STATE_READY (so does a new item on a prepared player); it is playing while READY with playWhenReady set. Listeners are told on
 * the main looper; nothing reaches them after release().
 */
public class ExoPlayer {

  public static final class Builder {
    public Builder(Context context) {}

    public ExoPlayer build() {
      return new ExoPlayer();
    }
  }

  private interface Notification {
    void send(Player.Listener listener);
  }

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();
  private MediaItem mediaItem;
  private int playbackState = Player.STATE_IDLE;
  private boolean playWhenReady;
  private boolean released;

  public void addListener(Player.Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Player.Listener listener) {
    listeners.remove(listener);
  }

  /** A prepared player buffers the new item at once. */
  public void setMediaItem(MediaItem mediaItem) {
    this.mediaItem = mediaItem;
    if (playbackState != Player.STATE_IDLE) {
      buffer();
    }
  }

  public int getPlaybackState() {
    return playbackState;
  }

  public boolean isPlaying() {
    return playWhenReady && playbackState == Player.STATE_READY;
  }

  /** Streams have no known duration: C.TIME_UNSET. */
  public long getDuration() {
    return Long.MIN_VALUE + 1;
  }

  /** Without a media item the player ends at once. */
  public void prepare() {
    if (playbackState != Player.STATE_IDLE) {
      return;
    }
    if (mediaItem == null) {
      update(Player.STATE_ENDED, playWhenReady);
    } else {
      buffer();
    }
  }

  private void buffer() {
    update(Player.STATE_BUFFERING, playWhenReady);
    mainHandler.post(() -> {
      if (!released && playbackState == Player.STATE_BUFFERING) {
        update(Player.STATE_READY, playWhenReady);
      }
    });
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    update(playbackState, playWhenReady);
  }

  public void play() {
    setPlayWhenReady(true);
  }

  public void pause() {
    setPlayWhenReady(false);
  }

  public void stop() {
    update(Player.STATE_IDLE, playWhenReady);
  }

  public void release() {
    stop();
    released = true;
    listeners.clear();
  }

  private void update(int newState, boolean newPlayWhenReady) {
    if (released) {
      return;
    }
    boolean wasPlaying = isPlaying();
    boolean stateChanged = newState != playbackState;
    playbackState = newState;
    playWhenReady = newPlayWhenReady;
    boolean playing = isPlaying();
    if (stateChanged) {
      notifyListeners(l -> l.onPlaybackStateChanged(newState));
    }
    if (playing != wasPlaying) {
      notifyListeners(l -> l.onIsPlayingChanged(playing));
    }
  }

  private void notifyListeners(Notification notification) {
    mainHandler.post(() -> {
      if (!released) {
        for (Player.Listener listener : listeners) {
          notification.send(listener);
        }
      }
    });
  }
}
