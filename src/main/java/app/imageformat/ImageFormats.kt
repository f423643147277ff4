package app.imageformat

/** The image formats the pipeline tells apart. */
object ImageFormats {
    @JvmField
    val JPEG = ImageFormat("JPEG", "jpeg")

    @JvmField
    val UNKNOWN = ImageFormat("UNKNOWN", null)
}
