package app.text

/** Joins strings without a separator. */
object StringConcat {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
