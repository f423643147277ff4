/*
 * Sends USB serial, connectivity, HDMI audio, network-type, screen-state and noisy-audio
 * broadcasts to ActionReceiver, which is built from a target and usually an integer kind. Each
 * test checks that a broadcast has its effect only on its own target. The shared helpers fake the
 * active network through the shadow ConnectivityManager and flush the main looper, so broadcasts
 * and posted work have run before each assertion.
 */
package app.core

import android.content.*
import android.hardware.usb.*
import android.media.AudioManager
import android.net.*
import android.os.Looper
import android.telephony.*
import audio.AudioSupport
import com.bumptech.glide.o
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.gms.internal.ads.*
import com.melihyarikkaya.rnserialport.RNSerialportModule
import connectivity.*
import eu.aei.digisender.launcher.MainApplication
import handlers.NetworkChangeHandler
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import receiving.IntentHandler
import requests.LoadRequest

@RunWith(RobolectricTestRunner::class)
class ActionReceiverTest {
  private val app = RuntimeEnvironment.getApplication()
  private val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))

  /**
   * Runs everything queued on the main looper.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()
  /**
   * A null type removes the active network, which stands for being offline; any other type
   * installs a connected NetworkInfo with that type and subtype.
   */
  private fun network(type: Int?, subtype: Int = 0) = connectivity.setActiveNetworkInfo(
    type?.let { ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, subtype, true, NetworkInfo.State.CONNECTED) })

  @Test
  fun serialBroadcastsReachJsAsModuleEvents() {
    // The module comes from the running React context, so its events land in that context's
    // jsEvents, which send() clears before each broadcast.
    val react = (app as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext!!
    val module = react.getNativeModule(RNSerialportModule::class.java)!!.apply { startUsbService() }
    val name = "/dev/bus/usb/001/002"
    // The device is registered with the shadow UsbManager with permission granted, so openDevice
    // can hand the module a connection for each case.
    val device = UsbDevice.Builder(name, 1, 2, 0, 0, 0, null, null, "1", arrayOf(), null, false, false, false, false, false)
      .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "" })
    val usb = app.getSystemService(UsbManager::class.java)!!
    shadowOf(usb).addOrUpdateUsbDevice(device, true)
    // Builds the exact onError payload the module emits: status false plus the given code and
    // message.
    fun err(code: Int, message: String) = listOf("""onError {"status":false,"errorCode":$code,"errorMessage":"$message"}""")
    fun dev(action: String) = Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device)
    fun named(action: String) = Intent(action).putExtra("com.melihyarikkaya.rnserialport.USB_DEVICE_NAME", name)
    fun send(intent: Intent): List<String> {
      react.jsEvents.clear(); react.sendBroadcast(intent); idle()
      return react.jsEvents.map { "${it.first} ${it.second}" }
    }
    val (felhr, rn) = "com.felhr.usbservice." to "com.melihyarikkaya.rnserialport."
    val connected = listOf("onUsbPermissionGranted null", "onConnected $name")
    val refused = err(11, "User did not allow to connect")
    // Each case pairs an intent with the exact JS events it must produce. The felhr
    // permission-granted action gives only the permission event. The example permission action
    // gives both events when "permission" is true and the refusal error when it is missing.
    val cases = listOf(
      dev(UsbManager.ACTION_USB_DEVICE_ATTACHED) to listOf("onDeviceAttached $name"),
      dev(UsbManager.ACTION_USB_DEVICE_DETACHED) to listOf("onDeviceDetached $name"),
      named(felhr + "USB_DISCONNECTED") to listOf("onDisconnected $name"),
      named(rn + "USB_CONNECT") to listOf("onConnected $name"),
      Intent(felhr + "USB_PERMISSION_GRANTED") to connected.take(1),
      Intent(felhr + "USB_PERMISSION_NOT_GRANTED") to refused,
      Intent(rn + "USB_NOT_OPENED") to err(5, "Could not open Serial Port!"),
      Intent(felhr + "USB_NOT_SUPPORTED") to err(16, "Device not supported"),
      dev("com.android.example.USB_PERMISSION").putExtra("permission", true) to connected,
      dev("com.android.example.USB_PERMISSION") to refused,
    )
    // Every case runs, then every case that carries extras runs again with only its action, and
    // those repeats must emit nothing. Before each run the port map is refilled, so detach has an
    // entry to remove.
    for ((intent, events) in cases + cases.filter { it.first.extras != null }.map { Intent(it.first.action) to emptyList() }) {
      module.serialPorts[name] = usb.openDevice(device)
      assertEquals(intent.toString(), events, send(intent))
      // Detaching with a device extra removes the port entry; the bare action leaves it.
      if (intent.action == UsbManager.ACTION_USB_DEVICE_DETACHED) assertEquals(intent.extras == null, name in module.serialPorts)
    }
    // With autoConnect on, an attach must also produce the permission-granted and connected
    // events.
    module.autoConnect = true
    assertEquals(cases[0].second + connected, send(cases[0].first))
  }

  @Test
  fun connectivityReturnRestartsUnfinishedRequests() {
    // The stub request logs each begin and clear call; its complete and cleared flags are fixed at
    // construction.
    class Request(val complete: Boolean = false, val cleared: Boolean = false) : LoadRequest {
      val log = ArrayList<String>()
      override fun begin() { log += "begin" }; override fun clear() { log += "clear" }
      override fun isComplete() = complete; override fun isCleared() = cleared
    }
    val (running, done, cleared) = listOf(Request(), Request(true), Request(cleared = true))
    val tracker = LoadTracker().apply { requests += listOf(running, done, cleared) }
    // Starting offline makes the first change a move from no network to Wi-Fi.
    network(null)
    val receiver = ActionReceiver(NetworkMonitor(app, NetworkChangeHandler(o(), tracker)), 2)
    fun change(type: Int?) { network(type); receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
    change(ConnectivityManager.TYPE_WIFI)
    change(ConnectivityManager.TYPE_MOBILE)
    // After both changes the unfinished request has been cleared and begun exactly once, while the
    // complete and the cleared requests are never touched.
    assertEquals(listOf("clear", "begin"), running.log)
    assertTrue(done.log.isEmpty() && cleared.log.isEmpty())
    change(null)
    // While the tracker is paused, regaining Wi-Fi clears the running request but does not begin
    // it; it is kept in pendingRequests instead.
    tracker.paused = true
    change(ConnectivityManager.TYPE_WIFI)
    assertEquals(listOf("clear", "begin", "clear"), running.log)
    assertEquals(setOf(running), tracker.pendingRequests)
  }

  @Test
  fun audioOutputBroadcastsSkipTheFirstSticky() {
    val capabilities = AudioCapabilitiesReceiver()
    var capsCalls = 0
    val pe = object : zzpe() { override fun b(capabilities: zzoz?) { capsCalls++ } }
    val supports = ArrayList<AudioSupport>()
    val v6 = object : V6_2() { override fun a(capabilities: Any?) { supports += capabilities as AudioSupport } }
    val plug = Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
      .putExtra(AudioManager.EXTRA_ENCODINGS, intArrayOf(6, 5)).putExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 6)
    // The plug intent is sent sticky before any receiver exists, so registering a receiver replays
    // it to that receiver; all three receivers must ignore this first, sticky delivery.
    app.sendStickyBroadcast(plug)
    for (receiver in listOf(ActionReceiver(capabilities, 7), ActionReceiver(pe, 14), ActionReceiver(v6, 17))) {
      app.registerReceiver(receiver, IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG))
    }
    idle()
    assertNull(capabilities.audioCapabilities)
    assertEquals(0 to 0, capsCalls to supports.size)
    // A normal send of the same intent then reaches every receiver.
    app.sendBroadcast(plug)
    idle()
    assertEquals(6 to 1, capabilities.audioCapabilities!!.maxChannelCount to capsCalls)
    // The encodings come back as 5, 6 although they were sent as 6, 5.
    assertArrayEquals(intArrayOf(5, 6), supports.single().encodings)
    assertEquals(6, supports.single().maxChannelCount)
  }

  @Test
  fun networkTypeBroadcastUpdatesObserver() {
    val observer = NetworkTypeObserver()
    val receiver = ActionReceiver(observer, 8)
    network(ConnectivityManager.TYPE_WIFI)
    receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    assertEquals(2, observer.networkType)
    // The display info with an NR NSA override is set before the LTE network, and the observer is
    // read only after the looper idles.
    shadowOf(app.getSystemService(TelephonyManager::class.java)).setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(
      TelephonyManager.NETWORK_TYPE_LTE, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA))
    network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
    receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    idle()
    assertEquals(10, observer.networkType)
  }

  @Test
  fun intentScreenAndNoisyBroadcastsReachTheirTargets() {
    val intents = ArrayList<Intent>()
    val sent = Intent("x")
    // A null intent is ignored, and a real one is handed to the handler unchanged.
    ActionReceiver(IntentHandler { intents += it }, 3).apply { onReceive(app, null); onReceive(app, sent) }
    assertEquals(listOf(sent), intents)

    val screen = ArrayList<String>()
    // c is set true before use, and the override records the two booleans of each call.
    val tracker = object : zzfmr() { override fun a(screenOff: Boolean, flag: Boolean) { screen += "$screenOff $flag" } }.apply { c = true }
    val screenReceiver = ActionReceiver(tracker)
    screenReceiver.onReceive(app, Intent(Intent.ACTION_SCREEN_OFF))
    assertTrue(tracker.b)
    screenReceiver.onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
    assertFalse(tracker.b)
    screenReceiver.onReceive(app, Intent(Intent.ACTION_USER_PRESENT))
    // Screen off sets b and reports "true true", screen on clears b and reports "false true", and
    // user-present makes no call.
    assertEquals(listOf("true true", "false true"), screen)

    val commands = ArrayList<Int>()
    val noisy = ActionReceiver(Nd(), object : zzdl() { override fun c(command: X0_2) { commands += command.a } })
    noisy.onReceive(app, Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
    noisy.onReceive(app, Intent(AudioManager.ACTION_HEADSET_PLUG))
    // Only the becoming-noisy action yields a command (9); the headset-plug action yields none.
    assertEquals(listOf(9), commands)
  }
}
