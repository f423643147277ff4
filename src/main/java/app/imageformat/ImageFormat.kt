package app.imageformat

/** An encoded image format such as JPEG. */
class ImageFormat(@JvmField val name: String, @JvmField val fileExtension: String?) {
    override fun toString(): String = name
}
