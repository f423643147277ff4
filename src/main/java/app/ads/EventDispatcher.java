/*
 * Holds the handler thread used to post ad events for one source manager, and reports ad load
 * errors through that manager's load event dispatcher; each error gets a fresh id from the shared
 * LoadInfo counter.
 */
package app.ads;

import app.ads.dispatch.AdLoadError;
import app.ads.dispatch.LoadEventDispatcher;
import app.ads.dispatch.LoadInfo;

import android.os.Handler;

import data.DataRequest;

/** Dispatches events. */
public final class EventDispatcher {

  public final AdSourceManager owner;
  public final Handler handler;

  /**
   * Volatile so a release is seen by tasks on other threads; once set, sendEvent and the attach
   * posting do nothing.
   */
  public volatile boolean released;

  public EventDispatcher(AdSourceManager manager, Handler handler) {
    owner = manager;
    this.handler = handler;
  }

  public final void sendEvent(AdLoadError event, DataRequest loadEventInfo) {
    if (released) {
      return;
    }
    LoadEventDispatcher eventDispatcher = owner.createEventDispatcher(null);
    long loadTaskId = LoadInfo.idSource.getAndIncrement();
    LoadInfo mediaLoadData = new LoadInfo(loadTaskId, loadEventInfo);
    eventDispatcher.loadError(mediaLoadData, 6, event, true);
  }
}
