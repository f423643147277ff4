// Stand-in for the React Native image resizer module (fr.bamlab.rnimageresizer): resizes for real
// with android.graphics through the app's ResizeTask; only the members this app calls, its JS method
// and its package.
package fr.bamlab.rnimageresizer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import app.image.ResizeTask
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.min
import kotlin.math.roundToInt

class ImageResizerModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName(): String = "ImageResizer"

    /** From JS: resizes off the UI thread; the result reaches successCallback or errorCallback. */
    @ReactMethod
    fun createResizedImage(
        path: String, maxWidth: Int, maxHeight: Int, format: String, quality: Int, rotation: Int, outputPath: String?,
        keepExif: Boolean, options: ReadableMap?, successCallback: Callback, errorCallback: Callback,
    ) {
        ResizeTask(
            this, reactApplicationContext, path, maxWidth, maxHeight, format, quality, rotation, outputPath, keepExif,
            options, successCallback, errorCallback,
        ).execute()
    }

    companion object {
        private val EXIF_TAGS = arrayOf(
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
        )

        /**
         * Fits the image at [sourcePath] (a path, file:// or content:// URI) into maxWidth x
         * maxHeight keeping its aspect ratio (option onlyScaleDown: never enlarge) after rotating it
         * by [rotation] degrees, and writes it as JPEG, PNG or WEBP at [quality] into [outputPath] or
         * the cache directory. successCallback gets {path, uri, name, size, width, height}.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun a(
            module: ImageResizerModule, sourcePath: String, maxWidth: Int, maxHeight: Int, format: String,
            quality: Int, rotation: Int, outputPath: String?, keepExif: Boolean, options: ReadableMap?,
            successCallback: Callback, errorCallback: Callback,
        ) {
            val context = module.reactApplicationContext
            val uri = Uri.parse(sourcePath)
            val source: Bitmap? = if (uri.scheme == "content") {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } else {
                val file = File(if (uri.scheme == "file") uri.path!! else sourcePath)
                if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
            }
            if (source == null) throw IOException("Unable to load source image from path")

            // Rotated first, so that the fitted result stays within the bounds whatever the angle.
            val rotated = if (rotation % 360 == 0) source else Bitmap.createBitmap(
                source, 0, 0, source.width, source.height, Matrix().apply { postRotate(rotation.toFloat()) }, true,
            )
            var scale = min(maxWidth.toFloat() / rotated.width, maxHeight.toFloat() / rotated.height)
            if (options != null && options.hasKey("onlyScaleDown") && options.getBoolean("onlyScaleDown")) scale = min(scale, 1f)
            val width = (rotated.width * scale).roundToInt().coerceIn(1, maxOf(1, maxWidth))
            val height = (rotated.height * scale).roundToInt().coerceIn(1, maxOf(1, maxHeight))
            val result = Bitmap.createScaledBitmap(rotated, width, height, true)

            val (compressFormat, extension) = when (format.uppercase()) {
                "PNG" -> Bitmap.CompressFormat.PNG to "png"
                "WEBP" -> Bitmap.CompressFormat.WEBP to "webp"
                else -> Bitmap.CompressFormat.JPEG to "jpg"
            }
            val directory = if (outputPath.isNullOrEmpty()) context.cacheDir else File(outputPath).apply { mkdirs() }
            val outputFile = File(directory, UUID.randomUUID().toString() + "." + extension)
            FileOutputStream(outputFile).use { if (!result.compress(compressFormat, quality, it)) throw IOException("Could not write the resized image") }
            if (keepExif && compressFormat == Bitmap.CompressFormat.JPEG && uri.scheme != "content") {
                val sourceExif = ExifInterface(File(if (uri.scheme == "file") uri.path!! else sourcePath).absolutePath)
                val outputExif = ExifInterface(outputFile.absolutePath)
                for (tag in EXIF_TAGS) sourceExif.getAttribute(tag)?.let { outputExif.setAttribute(tag, it) }
                outputExif.saveAttributes()
            }

            val response = Arguments.createMap()
            response.putString("path", outputFile.absolutePath)
            response.putString("uri", Uri.fromFile(outputFile).toString())
            response.putString("name", outputFile.name)
            response.putDouble("size", outputFile.length().toDouble())
            response.putInt("width", result.width)
            response.putInt("height", result.height)
            successCallback.invoke(response)
        }
    }
}

class ImageResizerPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(ImageResizerModule(reactContext))
}
