package util

object CollectionUtils {
    /** A copy to iterate over while the source may change. */
    @JvmStatic
    fun <T> snapshot(source: Collection<T>): List<T> = ArrayList(source)
}
