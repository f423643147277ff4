/*
 * Boots the application and activity, then checks three things: the navigation bars are hidden,
 * the system-bar behavior, and the startup state. It then sends a DPAD-center press and release
 * through the activity and expects JS to receive onKeyDown and onKeyUp in that order. The optional
 * radio part runs only when the streamUrl property is set. It idles the main looper in real time
 * so that player callbacks reach JS, and finally prints the count of JS events and the
 * notification title.
 */
package eu.aei.digisender.launcher

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.InsetsController
import android.view.KeyEvent
import android.view.WindowInsets
import android.view.WindowInsetsController
import com.bridenix.RadioPlayerModule
import com.bridenix.RadioPlayerService
import com.facebook.react.bridge.ReactContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: boots MainApplication and MainActivity under Robolectric. Given
 * -DstreamUrl=URL it then plays JS's part for the radio: asks the radio module to play the URL and
 * prints every event that reaches JS for a few seconds.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    // Robolectric binds no service by itself: the radio module binds this one at activity start.
    val service = Robolectric.buildService(RadioPlayerService::class.java).create().get()
    // Any bindService to this component gets this binder. The module therefore works with the same
    // service instance whose notification is read at the end.
    shadowOf(app).setComponentNameAndServiceForBindService(
      ComponentName(app, RadioPlayerService::class.java), service.onBind(Intent()))
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val controller = activity.window.insetsController as InsetsController
    // requestedVisibleTypes is a bitmask, and the navigation bars count as hidden when their bit
    // is clear.
    val navigationHidden = controller.requestedVisibleTypes and WindowInsets.Type.navigationBars() == 0
    println("Started: ${app.javaClass.simpleName} (${MainApplication.startupState}), " +
      "${activity.javaClass.simpleName} resumed, navigation bars hidden: $navigationHidden")
    assertTrue(navigationHidden)
    assertEquals(MainApplication.StartupState.APPLICATION_CREATED, MainApplication.startupState)
    // With this behavior, hidden bars reappear only transiently after a swipe.
    assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, controller.systemBarsBehavior)

    val context = app.reactNativeHost.reactInstanceManager.currentReactContext!!
    val key = KeyEvent.KEYCODE_DPAD_CENTER
    activity.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
    activity.onKeyUp(key, KeyEvent(KeyEvent.ACTION_UP, key))
    shadowOf(Looper.getMainLooper()).idle()
    // Events are selected by the substring "keyCode":23 in their JSON text, whatever their name.
    // Exactly a down followed by an up must match.
    val keys = context.jsEvents.filter { it.second.toString().contains("\"keyCode\":$key") }.map { it.first }
    assertEquals(listOf("onKeyDown", "onKeyUp"), keys)

    // Without the property, the test ends here after the checks above.
    val url = System.getProperty("streamUrl") ?: return
    val radio = context.getNativeModule(RadioPlayerModule::class.java)!!
    radio.play(url, "Station", null, true)
    // The seconds property defaults to 5. For example, -Dseconds=10 runs for 10000 ms, and a
    // non-numeric value throws in toLong.
    val end = System.currentTimeMillis() + (System.getProperty("seconds")?.toLong() ?: 5) * 1000
    // The main looper is idled every 100 ms so that work posted by the player is dispatched while
    // real time passes.
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(100)
    }
    val shown = shadowOf(service).lastForegroundNotification?.extras?.getCharSequence(Notification.EXTRA_TITLE)
    // allJsEvents is read from ReactContext itself rather than from this context's own list.
    println("JS events: ${ReactContext.allJsEvents.size}, notification: $shown")
  }
}
