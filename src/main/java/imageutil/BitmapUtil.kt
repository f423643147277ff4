package imageutil

import android.graphics.Bitmap

object BitmapUtil {
    @JvmStatic
    fun bytesPerPixel(config: Bitmap.Config): Int = when (config) {
        Bitmap.Config.ALPHA_8 -> 1
        Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
        Bitmap.Config.RGBA_F16 -> 8
        else -> 4
    }

    /** Pool key of a bitmap: its size in bytes, e.g. 100x50 ARGB_8888 gives 20000. */
    @JvmStatic
    fun poolKey(width: Int, height: Int, config: Bitmap.Config): Int = width * height * bytesPerPixel(config)

    /** Bytes the bitmap's pixel memory takes. */
    @JvmStatic
    fun byteCount(bitmap: Bitmap): Int = bitmap.allocationByteCount
}
