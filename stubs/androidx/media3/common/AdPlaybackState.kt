// Stand-in for AndroidX Media3's AdPlaybackState: a working, immutable ad schedule (client-side ads only).
package androidx.media3.common

class AdPlaybackState private constructor(
    @JvmField val adsId: Any?,
    private val adGroups: Array<AdGroup>,
    @JvmField val removedAdGroupCount: Int,
) {
    @JvmField val adGroupCount: Int = removedAdGroupCount + adGroups.size

    /** One ad group of unknown ad count per time; C.TIME_END_OF_SOURCE marks a postroll. */
    constructor(adsId: Any, vararg adGroupTimesUs: Long) :
        this(adsId, Array(adGroupTimesUs.size) { AdGroup(adGroupTimesUs[it], C.LENGTH_UNSET, IntArray(0), arrayOfNulls(0)) }, 0)

    fun getAdGroup(adGroupIndex: Int): AdGroup =
        if (adGroupIndex < removedAdGroupCount) REMOVED_AD_GROUP else adGroups[adGroupIndex - removedAdGroupCount]

    fun endsWithLivePostrollPlaceHolder(): Boolean =
        adGroupCount > 0 && getAdGroup(adGroupCount - 1).isLivePostrollPlaceholder()

    fun withAdLoadError(adGroupIndex: Int, adIndexInAdGroup: Int): AdPlaybackState {
        val groups = adGroups.copyOf()
        val i = adGroupIndex - removedAdGroupCount
        groups[i] = groups[i].withAdState(AD_STATE_ERROR, adIndexInAdGroup)
        return AdPlaybackState(adsId, groups, removedAdGroupCount)
    }

    override fun equals(other: Any?): Boolean = other is AdPlaybackState && adsId == other.adsId &&
        removedAdGroupCount == other.removedAdGroupCount && adGroups.contentEquals(other.adGroups)

    override fun hashCode(): Int = 31 * (adsId?.hashCode() ?: 0) + adGroups.contentHashCode()

    /** One ad group: count is C.LENGTH_UNSET until known; a state and media item per ad. */
    class AdGroup(
        @JvmField val timeUs: Long,
        @JvmField val count: Int,
        @JvmField val states: IntArray,
        @JvmField val mediaItems: Array<MediaItem?>,
    ) {
        /** Only server-side inserted groups can be live postroll placeholders. */
        fun isLivePostrollPlaceholder(): Boolean = false

        /** An ad may only change state while unavailable or available. */
        fun withAdState(state: Int, index: Int): AdGroup {
            require(count == C.LENGTH_UNSET || index < count)
            val newStates = states.copyOf(maxOf(index + 1, states.size))
            require(newStates[index] == AD_STATE_UNAVAILABLE || newStates[index] == AD_STATE_AVAILABLE || newStates[index] == state)
            newStates[index] = state
            return AdGroup(timeUs, count, newStates, mediaItems.copyOf(newStates.size))
        }

        override fun equals(other: Any?): Boolean = other is AdGroup && timeUs == other.timeUs &&
            count == other.count && states.contentEquals(other.states) && mediaItems.contentEquals(other.mediaItems)

        override fun hashCode(): Int = 31 * (31 * count + timeUs.hashCode()) + states.contentHashCode()
    }

    companion object {
        const val AD_STATE_UNAVAILABLE = 0
        const val AD_STATE_AVAILABLE = 1
        const val AD_STATE_ERROR = 4

        @JvmField val NONE = AdPlaybackState(null, emptyArray(), 0)
        private val REMOVED_AD_GROUP = AdGroup(0L, 0, IntArray(0), arrayOfNulls(0))
    }
}
