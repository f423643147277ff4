package seek

import androidx.media3.common.C

/**
 * Result of one seek step. type 0: the target is at [position]; -1: every timestamp found lies
 * after the target ([timestampUs] is the first); -2: every one lies before it ([position] is the
 * window end); -3: no timestamp in the window.
 */
class SeekResult(@JvmField val type: Int, @JvmField val timestampUs: Long, @JvmField val position: Long) {
    companion object {
        @JvmField
        val NONE = SeekResult(-3, C.TIME_UNSET, C.INDEX_UNSET.toLong())
    }
}
