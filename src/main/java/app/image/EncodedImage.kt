package app.image

import app.imageformat.ImageFormat
import app.imageformat.ImageFormats
import app.references.CloseableRef
import java.io.Closeable
import java.nio.ByteBuffer

/** Encoded image bytes held through its own reference, with the format read from them. */
class EncodedImage(reference: CloseableRef) : Closeable {
    private val bytesRef = reference.clone()
    private var parsed = false

    var format: ImageFormat = ImageFormats.UNKNOWN

    /** JPEG quality used when this image is encoded again. */
    val quality: Int = 85

    /** Reads the metadata from the bytes the first time only. */
    fun ensureParsed() {
        if (!parsed) {
            prepare()
        }
    }

    /** Reads the metadata from the bytes; a format set before is kept. */
    fun prepare() {
        if (format === ImageFormats.UNKNOWN) {
            val bytes = (bytesRef.get() as ByteBuffer).duplicate()
            bytes.rewind()
            if (bytes.remaining() >= 3 && bytes.get().toInt() and 0xFF == 0xFF &&
                bytes.get().toInt() and 0xFF == 0xD8 && bytes.get().toInt() and 0xFF == 0xFF
            ) {
                format = ImageFormats.JPEG
            }
        }
        parsed = true
    }

    override fun close() {
        bytesRef.close()
    }
}
