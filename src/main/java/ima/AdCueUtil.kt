package ima

import androidx.media3.common.C

object AdCueUtil {
  /**
   * Ad group times in microseconds for IMA cue points in seconds, sorted; the cue point -1 is a
   * postroll and goes last. No cue points means a single preroll.
   */
  @JvmStatic
  fun toAdGroupTimes(cuePoints: List<Float>): LongArray {
    if (cuePoints.isEmpty()) return longArrayOf(0L)
    val count = cuePoints.size
    val times = LongArray(count)
    var adGroupIndex = 0
    for (cuePoint in cuePoints) {
      if (cuePoint.toDouble() == -1.0) {
        times[count - 1] = C.TIME_END_OF_SOURCE
      } else {
        times[adGroupIndex++] = Math.round(C.MICROS_PER_SECOND * cuePoint.toDouble())
      }
    }
    times.sort(0, adGroupIndex)
    return times
  }
}
