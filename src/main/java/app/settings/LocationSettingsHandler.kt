package app.settings

/** Told when the device's location settings satisfy a request. */
fun interface LocationSettingsHandler {
    fun onSettingsResolved()
}
