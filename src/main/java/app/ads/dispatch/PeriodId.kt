package app.ads.dispatch

/** Names a media period: its period uid and, for an ad, its group and its index in the group. */
data class PeriodId(
  @JvmField val periodUid: Any?,
  @JvmField val adGroupIndex: Int = -1,
  @JvmField val adIndexInAdGroup: Int = -1,
) {
  fun isAd() = adGroupIndex != -1
}
