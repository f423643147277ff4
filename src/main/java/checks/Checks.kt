package checks

object Checks {
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        require(condition)
    }
}
