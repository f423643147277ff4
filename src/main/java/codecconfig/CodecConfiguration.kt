package codecconfig

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import androidx.media3.common.Format

/** What a codec adapter needs to create and configure its MediaCodec. */
class CodecConfiguration(
    @JvmField val codecName: String,
    @JvmField val mediaFormat: MediaFormat,
    @JvmField val format: Format,
    @JvmField val surface: Surface?,
    @JvmField val crypto: MediaCrypto?,
    @JvmField val flags: Int,
)
