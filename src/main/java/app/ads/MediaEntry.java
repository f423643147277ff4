/*
 * Groups per-entry state for a source manager. The child source, media item and timeline start
 * null and are assigned from outside, and the pending request list starts empty. The loader field
 * holds the PeriodId passed in.
 */
package app.ads;

import app.ads.dispatch.ChildSource;
import app.ads.dispatch.PeriodId;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

import java.util.ArrayList;

public final class MediaEntry {

  public ChildSource mediaSource;
  public MediaItem mediaItem;
  public Timeline timeline;

  public final ArrayList pendingRequests;

  public MediaEntry(AdSourceManager manager, PeriodId mediaSourceEventDispatcher) {
    this.manager = manager;
    this.loader = mediaSourceEventDispatcher;
    this.pendingRequests = new ArrayList();
  }

  public final AdSourceManager manager;
  public final PeriodId loader;
}
