/*
 * Bridges a settings answer into a Task: the response completes the wrapped completion source.
 */
package app.location

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.TaskCompletionSource

/** Completes [source] with the location settings response. */
class SettingsResultCallback(private val source: TaskCompletionSource<LocationSettingsResponse>) {
    /**
     * Anything waiting on source.task receives this response as the task's result.
     */
    fun onResult(response: LocationSettingsResponse) {
        source.setResult(response)
    }
}
