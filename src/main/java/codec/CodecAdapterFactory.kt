/*
 * Builds a codec adapter from a configuration; creating it may throw IOException.
 */
package codec

import codecconfig.CodecConfiguration
import java.io.IOException

fun interface CodecAdapterFactory {
    @Throws(IOException::class)
    fun createAdapter(configuration: CodecConfiguration): CodecAdapter
}
