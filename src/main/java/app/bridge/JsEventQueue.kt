package app.bridge

import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * Sends native events to JS. An event waits in pendingEvents until JS listens for its key and the
 * host is ready; flush sends the waiting events that can go now.
 */
abstract class JsEventQueue<E> {
  @JvmField var hostActive: Boolean? = false
  @JvmField var reactContext: ReactContext? = null
  /** Listener count per event key. */
  val listeners = HashMap<String, Int>()
  val pendingEvents = ArrayList<E>()

  protected abstract fun keyOf(event: E): String

  protected abstract fun bodyOf(event: E): Any?

  fun addListener(key: String) {
    synchronized(listeners) { listeners[key] = (listeners[key] ?: 0) + 1 }
    flush()
  }

  fun flush() {
    synchronized(listeners) {
      for (event in ArrayList(pendingEvents)) {
        if (listeners.containsKey(keyOf(event)) && dispatch(event)) pendingEvents.remove(event)
      }
    }
  }

  /** Emits the event to JS; false when the host or its React context is not ready. */
  fun dispatch(event: E): Boolean {
    val context = reactContext
    if (hostActive != true || context == null) return false
    return try {
      context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(keyOf(event), bodyOf(event))
      true
    } catch (e: RuntimeException) {
      false
    }
  }
}
