package bitmap

import android.graphics.Bitmap
import reference.CloseableReference

/** Makes bitmaps whose reference hands them back when closed. */
abstract class BitmapFactoryBase {
    abstract fun getBitmap(width: Int, height: Int, bitmapConfig: Bitmap.Config): CloseableReference<Bitmap>
}
