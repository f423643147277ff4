// Stand-in for Fresco's image transcoder types: only the members this app calls.
package com.facebook.imagepipeline.transcoder

interface ImageTranscoderFactory {
  fun createImageTranscoder(imageFormat: Any?, isResizingEnabled: Boolean): ImageTranscoder?
}

interface ImageTranscoder {
  fun transcode(image: Any?, output: Any?, rotationOptions: Any?, resizeOptions: Any?, quality: Int?): ImageTranscodeResult
  fun identifier(): String
}

/** Result of one transcode: d is the status (1 = no resize, 2 = error). */
class ImageTranscodeResult(@JvmField val d: Int)
