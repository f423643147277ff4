/*
 * Mode 0 reposts itself as a mode 1 task on the manager's main handler unless the manager is
 * released. Mode 1 then calls maybeUpdateSourceInfo on that handler's thread. The timeline
 * argument is not kept.
 */
package app.ads;

import android.os.Handler;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;

public final class ProgressTask implements Runnable {

  public final int mode;
  public final AdSourceManager manager;

  public ProgressTask(AdSourceManager manager, Timeline timeline) {
    mode = 0;
    this.manager = manager;
  }

  public ProgressTask(AdSourceManager manager) {
    mode = 1;
    this.manager = manager;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          if (!manager.released) {
            Handler handler = Assertions.checkNotNull(manager.mainHandler);
            handler.post(new ProgressTask(manager));
          }
          return;
        }
      default:
        manager.maybeUpdateSourceInfo();
        return;
    }
  }
}
