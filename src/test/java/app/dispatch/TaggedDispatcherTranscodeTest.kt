/*
 * Drives TaggedDispatcher through three roles using hand-made collaborators and checks what they
 * record. In the transcoding test every fake appends to the shared events list, so each assertion
 * compares one ordered trace: the format, the listener markers, the transcoder options and the
 * consumer output. That list must be cleared between runs.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.collections.ExtraMap
import app.engine.Resource
import app.image.EncodedImage
import app.imageformat.ImageFormats
import app.leaks.LeakReporter
import app.load.Options
import app.memory.BufferPool
import app.references.*
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferFactory
import com.facebook.imagepipeline.producers.*
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.transcoder.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.OutputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class TaggedDispatcherTranscodeTest {
  private val events = mutableListOf<Any?>()

  /**
   * status becomes the transcoder's result, and flags and image go only into the final b call. The
   * order of the trace is therefore the order in which the chain reaches each fake.
   */
  private fun resizeAndRotate(status: Int, flags: Int, image: EncodedImage?) {
    val transcoder = object : ImageTranscoder {
      override fun transcode(image: Any?, output: Any?, rotationOptions: Any?, resizeOptions: Any?, quality: Int?): ImageTranscodeResult {
        (output as OutputStream).write(byteArrayOf(-1, -40, -1, -32))
        events.add(listOf(rotationOptions, resizeOptions, quality))
        return ImageTranscodeResult(status)
      }
      override fun identifier() = "test"
    }
    val factory = object : ImageTranscoderFactory {
      // The format is recorded before the transcoder is returned, which is why it heads every
      // non-null trace.
      override fun createImageTranscoder(imageFormat: Any?, isResizingEnabled: Boolean) = transcoder.also { events += imageFormat }
    }
    val consumer = object : c_2() {
      override fun g(statusFlags: Int, result: Any?) { events.add(listOf(statusFlags, (result as EncodedImage?)?.format)) }
      override fun e(throwable: Throwable) { events += throwable.message }
    }
    val listener = object : ProducerListener2 {
      override fun c(context: Any?, producerName: String) { events += "start $producerName" }
      override fun i(context: Any?, producerName: String, extraMap: ExtraMap?) { events += "done" }
      override fun k(context: Any?, producerName: String, error: Throwable, extraMap: ExtraMap?) { events += "failed" }
    }
    val context = e_2(ImageRequest("rotate", "resize"), listener)
    val pool = BufferPool(intArrayOf(16, 256))
    TaggedDispatcher(V_2(consumer, true, factory, context, ResizeAndRotateProducer(MemoryPooledByteBufferFactory(pool))), 0).b(image, flags)
  }

  private fun jpeg() = EncodedImage(CloseableRef.of(ByteBuffer.wrap(byteArrayOf(-1, -40, -1, 0))))

  @Test
  fun resizeAndRotateConsumerPassesTranscodedJpegOrFailure() {
    // The test never passes 85, so that quality comes from the code under test.
    val head = listOf(ImageFormats.JPEG, "start ResizeAndRotateProducer", listOf("rotate", "resize", 85))
    // Status 0 with flag 1 reaches the consumer as 0x11, which is the flag plus 0x10. Status 1
    // with no flags gives plain 0.
    resizeAndRotate(0, 1, jpeg())
    assertEquals(head + listOf("done", listOf(0x11, ImageFormats.JPEG)), events)
    events.clear()
    resizeAndRotate(1, 0, jpeg())
    assertEquals(head + listOf("done", listOf(0, ImageFormats.JPEG)), events)
    events.clear()
    // Status 2 fails. With flag 1 the consumer's e gets the error message after the listener's
    // failure; with flag 0 the consumer hears nothing.
    resizeAndRotate(2, 1, jpeg())
    assertEquals(head + listOf("failed", "Error while transcoding the image"), events)
    events.clear()
    resizeAndRotate(2, 0, jpeg())
    assertEquals(head + "failed", events)
    events.clear()
    // A null image skips the factory, the transcoder and the listener; the consumer sees only
    // flags 5 and a null format.
    resizeAndRotate(0, 5, null)
    assertEquals(listOf(listOf(5, null)), events)
  }

  @Test
  fun transcodeWrapsBitmapInLazyDrawable() {
    val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
    val dispatcher = TaggedDispatcher(RuntimeEnvironment.getApplication().resources, 0)
    val drawable = dispatcher.transcode(object : Resource { override fun get() = bitmap }, Options())!!.get() as BitmapDrawable
    assertSame(bitmap, drawable.bitmap)
    assertNull(dispatcher.transcode(null, Options()))
  }

  @Test
  fun reportLeakLogsFinalizedWithoutClosing() {
    val dispatcher = TaggedDispatcher(LeakReporter(), 0)
    val reference = SharedRef("value")
    dispatcher.reportLeak(reference, null)
    dispatcher.reportLeak(SharedRef(null), IllegalStateException("where"))
    val logs = ShadowLog.getLogsForTag("Fresco").map { it.msg }
    val ids = "%x %x".format(System.identityHashCode(dispatcher), System.identityHashCode(reference))
    // Identity hashes print in lowercase hex, the dispatcher first and then the reference. With no
    // throwable the Stack section stays empty.
    assertEquals("Finalized without closing: $ids (type = java.lang.String).\nStack:\n", logs[0])
    // A null value is named <value is null>, and the throwable's trace follows Stack.
    assertEquals(true, logs[1].contains("(type = <value is null>).\nStack:\njava.lang.IllegalStateException: where"))
  }
}
