// Stand-in for the React Native bridge (react-android): only the members this app calls.
// Events sent to JS are printed ("JS event: NAME {...}") and kept in ReactContext.jsEvents / allJsEvents.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.facebook.react.modules.core.DeviceEventManagerModule
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

interface JavaScriptModule

interface NativeModule {
  fun getName(): String
}

open class ReactContext(base: Context) : ContextWrapper(base) {
  /** Every event this context sent to JS, in order: (event name, data). */
  @JvmField val jsEvents: MutableList<Pair<String, Any?>> = Collections.synchronizedList(ArrayList())
  var currentActivity: Activity? = null
  private val nativeModules = CopyOnWriteArrayList<NativeModule>()

  private val eventEmitter = object : DeviceEventManagerModule.RCTDeviceEventEmitter {
    override fun emit(eventName: String, data: Any?) {
      println("JS event: $eventName $data")
      val event = eventName to data
      jsEvents.add(event)
      allJsEvents.add(event)
    }
  }

  /** Only the device event emitter exists on this side; JS itself is absent. */
  fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T = jsInterface.cast(eventEmitter)

  fun <T : NativeModule> getNativeModule(moduleInterface: Class<T>): T? =
    nativeModules.firstOrNull { moduleInterface.isInstance(it) }?.let { moduleInterface.cast(it) }

  internal fun registerNativeModules(modules: List<NativeModule>) {
    nativeModules.addAll(modules)
  }

  companion object {
    /** Events of every context, for callers without a context at hand. */
    @JvmField val allJsEvents: MutableList<Pair<String, Any?>> = Collections.synchronizedList(ArrayList())
  }
}

open class ReactApplicationContext(context: Context) : ReactContext(context)

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
  val currentActivity: Activity? get() = reactApplicationContext.currentActivity
}

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ReactMethod(val isBlockingSynchronousMethod: Boolean = false)

interface Promise {
  fun resolve(value: Any?)
  fun reject(code: String?, message: String?)
}

fun interface Callback {
  fun invoke(vararg args: Any?)
}

interface ReadableMap {
  fun hasKey(name: String): Boolean
  fun getBoolean(name: String): Boolean
}

interface WritableMap : ReadableMap {
  fun putString(key: String, value: String?)
  fun putInt(key: String, value: Int)
  fun putDouble(key: String, value: Double)
  fun putBoolean(key: String, value: Boolean)
  fun putMap(key: String, value: ReadableMap?)
  fun putNull(key: String)
}

interface WritableArray

/** Holds the entries in insertion order; toString gives them as JSON, e.g. {"state":3}. */
abstract class NativeMap {
  protected val entries = LinkedHashMap<String, Any?>()

  override fun toString(): String =
    entries.entries.joinToString(",", "{", "}") { JSONObject.quote(it.key) + ":" + json(it.value) }

  private fun json(value: Any?): String = when (value) {
    null, is Number, is Boolean, is NativeMap -> value.toString()
    else -> JSONObject.quote(value.toString())
  }
}

open class WritableNativeMap : NativeMap(), WritableMap {
  override fun hasKey(name: String) = entries.containsKey(name)
  override fun getBoolean(name: String) = entries[name] as Boolean
  override fun putString(key: String, value: String?) { entries[key] = value }
  override fun putInt(key: String, value: Int) { entries[key] = value }
  override fun putDouble(key: String, value: Double) { entries[key] = value }
  override fun putBoolean(key: String, value: Boolean) { entries[key] = value }
  override fun putMap(key: String, value: ReadableMap?) { entries[key] = value }
  override fun putNull(key: String) { entries[key] = null }
}

object Arguments {
  @JvmStatic fun createMap(): WritableMap = WritableNativeMap()
}

interface UIManager

interface UIManagerProvider {
  fun createUIManager(context: ReactApplicationContext): UIManager?
}

object UiThreadUtil {
  private val mainHandler by lazy { a() }

  /** Builds the main-looper handler that every post goes through. */
  @JvmStatic fun a(): Handler = Handler(Looper.getMainLooper())

  /** Always posted, even from the UI thread, so the runnable runs on a later loop turn. */
  @JvmStatic fun runOnUiThread(runnable: Runnable): Boolean = mainHandler.post(runnable)
}

@Suppress("DEPRECATION")
abstract class GuardedAsyncTask<Params, Progress>(private val reactContext: ReactContext) :
  AsyncTask<Params, Progress, Void?>() {
  final override fun doInBackground(vararg params: Params): Void? {
    doInBackgroundGuarded(*params)
    return null
  }

  protected abstract fun doInBackgroundGuarded(vararg params: Params)
}
