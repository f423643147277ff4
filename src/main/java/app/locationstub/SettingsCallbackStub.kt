package app.locationstub

import app.location.SettingsResultCallback
import com.google.android.gms.location.LocationSettingsResponse

/** The callback object sent with a settings request; the service answers through it. */
class SettingsCallbackStub {
    @JvmField
    var callback: SettingsResultCallback? = null

    fun onSettingsResult(response: LocationSettingsResponse) {
        callback?.onResult(response)
    }
}
