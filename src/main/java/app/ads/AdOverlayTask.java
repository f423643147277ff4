/*
 * Attaches an ad source manager to the shared IMA ads loader or detaches it, depending on mode.
 * Mode 0 detaches: it removes the manager's entry from handlersBySource, takes this dispatcher off
 * that handler's listeners, and lets go of the player once no source is left. Any other mode
 * attaches: it finds or creates the AdTagHandler for the manager's adsId, maps the manager to it
 * and adds the dispatcher as a listener. The first listener on a handler prepares ads and
 * registers overlay obstructions. Later listeners are only sent the current ad playback state.
 * Both paths end by calling updateActiveHandler, so the loader is updated after the maps change.
 */
package app.ads;

import app.ads.dispatch.MediaTaskRunnable;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.AdOverlayInfo;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.common.util.Assertions;

import com.google.ads.interactivemedia.v3.api.BaseDisplayContainer;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import data.DataRequest;

import ima.AdCueUtil;
import ima.AdTagHandler;
import ima.ImaAdLoader;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdOverlayTask implements Runnable {

  /**
   * 0 selects the detach path; every other value selects the attach path.
   */
  public final int mode;
  public final AdSourceManager manager;
  public final EventDispatcher eventDispatcher;

  public AdOverlayTask(AdSourceManager manager, EventDispatcher eventDispatcher, int mode) {
    this.mode = mode;
    this.manager = manager;
    this.eventDispatcher = eventDispatcher;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          ImaAdLoader loader = (ImaAdLoader) manager.adsLoader;
          HashMap map = loader.handlersBySource;
          // remove returns null when the manager was never registered, and the listener cleanup is
          // then skipped.
          AdTagHandler handler = (AdTagHandler) map.remove(manager);
          loader.updateActiveHandler();
          if (handler != null) {
            ArrayList listeners = handler.eventListeners;
            listeners.remove(eventDispatcher);
            // Obstructions are unregistered only when no dispatcher still uses the handler. The
            // handler stays in handlersByAdsId, so a later attach with the same adsId reuses it.
            if (listeners.isEmpty()) {
              handler.adDisplayContainer.unregisterAllFriendlyObstructions();
            }
          }
          // The player listener is removed only after the last source has detached.
          if (loader.player != null && map.isEmpty()) {
            loader.player.removeListener(loader.playerListener);
            loader.player = null;
          }
          return;
        }
      default:
        {
          DataRequest adTagRequest = manager.adTagRequest;
          Object adsId = manager.adsId;
          AdViewProvider adViewProvider = manager.adViewProvider;
          ImaAdLoader loader = (ImaAdLoader) manager.adsLoader;
          HashMap map = loader.handlersByAdsId;
          // Throws IllegalStateException when setPlayer was never called.
          Assertions.checkState(loader.wasSetPlayerCalled, "Set player using adsLoader.setPlayer before preparing the player.");
          HashMap registeredAds = loader.handlersBySource;
          // Only the first source to register takes nextPlayer as the active player and adds the
          // listener. If nextPlayer is null the task returns before the manager is mapped, so
          // nothing is registered.
          if (registeredAds.isEmpty()) {
            loader.player = loader.nextPlayer;
            Player player = loader.player;
            if (player == null) {
              return;
            }
            player.addListener(loader.playerListener);
          }
          AdTagHandler adTagHandler = (AdTagHandler) map.get(adsId);
          ViewGroup adViewGroup;
          if (adTagHandler == null) {
            adViewGroup = adViewProvider.getAdViewGroup();
            // A handler is built only when adsId has no entry at all. It uses this manager's ad
            // tag request and ad view group, and is stored per adsId so managers sharing an adsId
            // share one handler.
            if (!map.containsKey(adsId)) {
              adTagHandler =
                  new AdTagHandler(loader.context, loader.configuration,
                      loader.sdkFactory, loader.supportedMimeTypes, adTagRequest, adsId, adViewGroup);
              map.put(adsId, adTagHandler);
            }
            adTagHandler = (AdTagHandler) map.get(adsId);
          }
          registeredAds.put(manager, Assertions.checkNotNull(adTagHandler));
          ArrayList listeners = adTagHandler.eventListeners;
          // Records whether this dispatcher is the handler's first listener, which decides between
          // full setup and a state catch-up.
          boolean wasEmpty = listeners.isEmpty();
          listeners.add(eventDispatcher);
          if (!wasEmpty) {
            // The handler is already prepared, so the new dispatcher is only sent the current
            // state. This is posted to its handler thread and skipped when the state is NONE or
            // the dispatcher is released.
            if (!AdPlaybackState.NONE.equals(adTagHandler.adPlaybackState)) {
              AdPlaybackState state = adTagHandler.adPlaybackState;
              if (!eventDispatcher.released) {
                eventDispatcher.handler.post(new MediaTaskRunnable(2, eventDispatcher, state));
              }
            }
          } else {
            // Volume and both progress markers are reset to not-ready before prepareAds for a
            // handler that is gaining its first listener.
            adTagHandler.lastVolumePercent = 0;
            adTagHandler.lastContentProgress = adTagHandler.lastAdProgress = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            adTagHandler.prepareAds();
            if (!AdPlaybackState.NONE.equals(adTagHandler.adPlaybackState)) {
              AdPlaybackState state = adTagHandler.adPlaybackState;
              if (!eventDispatcher.released) {
                eventDispatcher.handler.post(new MediaTaskRunnable(2, eventDispatcher, state));
              }
            } else if (adTagHandler.adsManager != null) {
              adTagHandler.adPlaybackState = new AdPlaybackState(adTagHandler.adsId, AdCueUtil.toAdGroupTimes(
                      adTagHandler.adsManager.getAdCuePoints()));
              adTagHandler.updateAdPlaybackState();
            }
            // Obstructions are registered only on the first listener, which pairs with the
            // unregister in mode 0 when the last listener leaves.
            for (AdOverlayInfo info : adViewProvider.getAdOverlayInfos()) {
              BaseDisplayContainer container = adTagHandler.adDisplayContainer;
              View view = info.view;
              int purpose = info.purpose;
              // Maps the overlay purpose to the matching IMA obstruction purpose.
              FriendlyObstructionPurpose obstructionPurpose;
              // For example, purpose 1 gives VIDEO_CONTROLS, 2 gives CLOSE_AD, 4 gives
              // NOT_VISIBLE, and any other value, such as 3, gives OTHER.
              if (purpose == 1) {
                obstructionPurpose = FriendlyObstructionPurpose.VIDEO_CONTROLS;
              } else if (purpose != 2) {
                obstructionPurpose =
                    purpose != 4
                        ? FriendlyObstructionPurpose.OTHER
                        : FriendlyObstructionPurpose.NOT_VISIBLE;
              } else {
                obstructionPurpose = FriendlyObstructionPurpose.CLOSE_AD;
              }
              container.registerFriendlyObstruction(
                  ImaSdkFactory.getInstance()
                      .createFriendlyObstruction(view, obstructionPurpose,
                          info.reasonDetail));
            }
          }
          loader.updateActiveHandler();
          return;
        }
    }
  }
}
