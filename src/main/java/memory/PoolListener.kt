package memory

/** Told when the system asks to free memory. */
interface PoolListener {
    fun trimMemory(level: Int)

    fun clearMemory()
}
