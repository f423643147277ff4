package extractor

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the surface video is drawn to, and tells the listeners when a new one is made. */
class VideoSurfaceManager {
  var surfaceTexture: SurfaceTexture? = null
  var surface: Surface? = null
  val listeners = CopyOnWriteArrayList<VideoSurfaceListener>()
}
