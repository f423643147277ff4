/*
 * Reports the outcome of preparing one ad, identified by the ad group and ad index from a
 * PeriodId, to the AdTagHandler registered for the holder's manager. Mode 0 asks that handler to
 * handle a prepare error. Mode 1 tells every VideoAdPlayer callback that the ad's media info has
 * loaded. Both modes do nothing when the loader has no player.
 */
package app.ads;

import app.ads.dispatch.PeriodId;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import collect.InverseMap;
import collect.TwoWayMap;

import ima.AdPosition;
import ima.AdTagHandler;
import ima.ImaAdLoader;

import java.io.IOException;
import java.util.ArrayList;

public final class PrepareTask implements Runnable {
  public final int mode;
  public final MediaItemHolder holder;
  public final PeriodId loadEvent;

  /**
   * The exception is not stored; only mode 0 marks this as the error case.
   */
  public PrepareTask(MediaItemHolder holder, PeriodId loadEvent, IOException exception) {
    mode = 0;
    this.holder = holder;
    this.loadEvent = loadEvent;
  }

  public PrepareTask(MediaItemHolder holder, PeriodId loadEvent) {
    mode = 1;
    this.holder = holder;
    this.loadEvent = loadEvent;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          AdSourceManager manager = holder.manager;
          int adGroupIndex = loadEvent.adGroupIndex;
          int adIndexInAdGroup = loadEvent.adIndexInAdGroup;
          ImaAdLoader loader = (ImaAdLoader) manager.adsLoader;
          if (loader.player != null) {
            // Throws NullPointerException when a player is set but the manager has no registered
            // handler.
            AdTagHandler handler = Assertions.checkNotNull(loader.handlersBySource.get(manager));
            // The error is handled only while an ads session exists. A RuntimeException thrown
            // while handling it goes to reportError instead of escaping the Runnable.
            if (handler.adsSession != null) {
              try {
                handler.handleAdPrepareError(adGroupIndex, adIndexInAdGroup);
              } catch (RuntimeException e) {
                handler.reportError(e, "handlePrepareError");
              }
            }
          }
          return;
        }
      default:
        {
          AdSourceManager manager = holder.manager;
          int adGroupIndex = loadEvent.adGroupIndex;
          int adIndexInAdGroup = loadEvent.adIndexInAdGroup;
          ImaAdLoader loader = (ImaAdLoader) manager.adsLoader;
          if (loader.player != null) {
            AdTagHandler handler = Assertions.checkNotNull(loader.handlersBySource.get(manager));
            ArrayList callbacks = handler.adCallbacks;
            AdPosition adMediaInfo = new AdPosition(adGroupIndex, adIndexInAdGroup);
            // Looks the media info up through the lazily created inverse view of the map.
            TwoWayMap adMediaInfoMap = handler.adMediaInfoMap;
            InverseMap inverse = adMediaInfoMap.inverse;
            if (inverse == null) {
              inverse = new InverseMap(adMediaInfoMap);
              adMediaInfoMap.inverse = inverse;
            }
            // Looks up the AdMediaInfo from the ad position in reverse. A position that was never
            // mapped, such as group 1 index 0, logs a warning and notifies no callback.
            AdMediaInfo mediaInfo = (AdMediaInfo) inverse.get(adMediaInfo);
            if (mediaInfo != null) {
              for (int i = 0; i < callbacks.size(); i++) {
                VideoAdPlayer.VideoAdPlayerCallback callback =
                    (VideoAdPlayer.VideoAdPlayerCallback) callbacks.get(i);
                callback.onLoaded(mediaInfo);
              }
            } else {
              Log.w("AdTagLoader", "Unexpected prepared ad " + adMediaInfo);
            }
          }
          return;
        }
    }
  }
}
