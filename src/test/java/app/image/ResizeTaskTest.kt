/*
 * Runs the image resizer module end to end on a generated PNG and checks both its JSON reply and
 * the files it writes. resize turns the two callbacks into one tagged result. It idles the main
 * looper before each poll so that anything posted there runs first.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.facebook.react.bridge.Callback
import eu.aei.digisender.launcher.MainApplication
import fr.bamlab.rnimageresizer.ImageResizerModule
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.*
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class ResizeTaskTest {
  private val context = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext!!
  private val module = context.getNativeModule(ImageResizerModule::class.java)!!
  private val out = File(context.cacheDir, "resized")

  /**
   * Bounds are always 100 by 80. The loop makes up to 100 polls of 100 ms each, and result!! then
   * fails the test if no callback fired.
   */
  private fun resize(path: String, format: String, quality: Int, rotation: Int): Pair<String, Any?> {
    val results = LinkedBlockingQueue<Pair<String, Any?>>()
    module.createResizedImage(path, 100, 80, format, quality, rotation, out.path, false, null,
      Callback { results.add("ok" to it[0]) }, Callback { results.add("error" to it[0]) })
    var result: Pair<String, Any?>? = null
    for (i in 0 until 100) {
      shadowOf(Looper.getMainLooper()).idle()
      result = results.poll(100, TimeUnit.MILLISECONDS) ?: continue
      break
    }
    return result!!
  }

  private fun source(): String {
    val file = File(context.cacheDir, "source.png")
    val bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
    // 80,000 is 400 × 200, one distinct value per pixel, with alpha forced to 0xFF. This gives
    // JPEG quality something to change.
    bitmap.setPixels(IntArray(80000) { it * 2654435761L.toInt() or (0xFF shl 24) }, 0, 400, 0, 0, 400, 200)
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.path
  }

  @Test
  fun resizesWithinBoundsInFormatAndRotation() {
    val path = source()
    // The reply's name, size and dimensions must agree with the file on disk and with its decoded
    // size. magic is compared with the file's first bytes.
    fun check(format: String, quality: Int, rotation: Int, width: Int, height: Int, magic: ByteArray): File {
      val (kind, value) = resize(path, format, quality, rotation)
      assertEquals("ok", kind)
      val json = JSONObject(value.toString())
      val file = File(json.getString("path"))
      assertEquals(out.path, file.parent)
      assertEquals(file.name, json.getString("name"))
      assertEquals(file.length(), json.getLong("size"))
      assertEquals(width to height, json.getInt("width") to json.getInt("height"))
      val bounds = BitmapFactory.decodeFile(file.path)
      assertEquals(width to height, bounds.width to bounds.height)
      assertArrayEquals(magic, file.readBytes().copyOf(magic.size))
      return file
    }
    val jpeg = byteArrayOf(-1, -40)
    // Scaling 400 × 200 by 100/400 fits the bounds as 100 × 50.
    val best = check("JPEG", 95, 0, 100, 50, jpeg)
    val worst = check("JPEG", 5, 0, 100, 50, jpeg)
    assertTrue(best.length() > worst.length())
    // A quarter turn fits 200 × 400 instead: 80/400 gives 40 × 80, so rotation happens before
    // fitting.
    assertTrue(check("JPEG", 80, 90, 40, 80, jpeg).name.endsWith(".jpg"))
    assertTrue(check("PNG", 100, 270, 40, 80, byteArrayOf(-119, 'P'.code.toByte())).name.endsWith(".png"))
  }

  @Test
  fun missingFileReachesErrorCallback() {
    // A missing path goes to the error callback, not the success one.
    assertEquals("error" to "Unable to load source image from path", resize(File(context.cacheDir, "none.png").path, "JPEG", 80, 0))
  }
}
