package com.bridenix

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.facebook.react.bridge.ReactContext
import com.sun.net.httpserver.HttpServer
import eu.aei.digisender.launcher.MainApplication
import java.io.Closeable
import java.net.InetSocketAddress
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app with RadioPlayerService bound to the radio module, and a 127.0.0.1 server of test bodies. */
class RadioRig : Closeable {
  val service: RadioPlayerService = Robolectric.buildService(RadioPlayerService::class.java).create().get()
  val context: ReactContext
  val radio: RadioPlayerModule
  private val bodies = HashMap<String, Triple<Int, String, ByteArray>>()
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

  init {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    shadowOf(app).setComponentNameAndServiceForBindService(
      ComponentName(app, RadioPlayerService::class.java), service.onBind(Intent()))
    context = app.reactNativeHost.reactInstanceManager.currentReactContext!!
    radio = context.getNativeModule(RadioPlayerModule::class.java)!!
    server.createContext("/") { ex ->
      val (code, type, body) = bodies[ex.requestURI.path] ?: Triple(404, "text/plain", ByteArray(0))
      ex.responseHeaders.add("Content-Type", type)
      ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
      ex.responseBody.use { it.write(body) }
    }
    server.start()
    idle()
  }

  fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

  fun serve(path: String, type: String, body: ByteArray): String {
    bodies[path] = Triple(200, type, body)
    return url(path)
  }

  fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** Runs the main looper until [done] holds, for at most 5 s. */
  fun waitFor(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
      idle()
      if (done()) return true
      Thread.sleep(20)
    }
    return false
  }

  /** The data of each JS event of that name, as JSON. */
  fun events(name: String) = context.jsEvents.filter { it.first == name }.map { it.second.toString() }

  /** Plays a few MP3 frames as JS would and waits until the player plays. */
  fun playMp3(): RadioPlayerService {
    radio.play(serve("/live.mp3", "audio/mpeg", MP3), "Station", null, true)
    check(waitFor { service.player?.isPlaying == true })
    return service
  }

  override fun close() = server.stop(0)

  companion object {
    /** Three MPEG-1 layer III frames, 128 kbps at 44.1 kHz (417 bytes each). */
    val MP3 = (byteArrayOf(-1, -5, -112, 100) + ByteArray(413)).let { it + it + it }

    /** One 16-byte ADTS frame (AAC LC, 44.1 kHz, stereo). */
    val ADTS = byteArrayOf(-1, -15, 0x50, -128, 0x02, 0x1F, -4) + ByteArray(9)
  }
}
