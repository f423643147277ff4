/*
 * Pairs a media item with its source manager so tasks such as PrepareTask can read the manager.
 */
package app.ads;

import androidx.media3.common.MediaItem;

/** Holds a {@link MediaItem}. */
public final class MediaItemHolder {

  public final AdSourceManager manager;
  public final MediaItem mediaItem;

  public MediaItemHolder(AdSourceManager manager, MediaItem mediaItem) {
    this.manager = manager;
    this.mediaItem = mediaItem;
  }
}
