// Stand-in for Fresco's image pipeline producers (resize-and-rotate path): only the members this app
// calls. The transcoding job body itself is the app's (TaggedDispatcher).
package com.facebook.imagepipeline.producers

import app.collections.ExtraMap
import app.image.EncodedImage
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferFactory
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.transcoder.ImageTranscodeResult
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory

/** Job body run by the job scheduler with the latest image and its status flags. */
interface C_2 {
  fun b(image: EncodedImage?, statusFlags: Int)
}

/** Consumer base: receives new results and failures. */
abstract class c_2 {
  abstract fun g(statusFlags: Int, result: Any?)
  abstract fun e(throwable: Throwable)

  companion object {
    /** True when the flags mark the last result (bit 1). */
    @JvmStatic fun a(statusFlags: Int): Boolean = statusFlags and 1 == 1
  }
}

interface ProducerListener2 {
  fun c(context: Any?, producerName: String)
  fun i(context: Any?, producerName: String, extraMap: ExtraMap?)
  fun k(context: Any?, producerName: String, error: Throwable, extraMap: ExtraMap?)
}

/** Producer context: the request (a) and the producer listener (c). */
open class e_2(@JvmField val a: ImageRequest, @JvmField val c: ProducerListener2)

class ResizeAndRotateProducer(@JvmField val b: MemoryPooledByteBufferFactory?)

/** Transforming consumer of the resize-and-rotate producer. */
open class V_2(
  @JvmField val b: Any?,
  @JvmField val c: Boolean,
  @JvmField val d: ImageTranscoderFactory,
  @JvmField val e: Any?,
  @JvmField val h: ResizeAndRotateProducer,
) {
  /** Extras for the producer listener; no listener here asks for them. */
  open fun m(image: EncodedImage, resizeOptions: Any?, result: ImageTranscodeResult, transcoderId: String): ExtraMap? = null
}
