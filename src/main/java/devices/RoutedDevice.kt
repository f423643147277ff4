package devices

import android.media.AudioDeviceInfo

/** The audio output the player is routed to, if known. */
class RoutedDevice(@JvmField val device: AudioDeviceInfo?)
