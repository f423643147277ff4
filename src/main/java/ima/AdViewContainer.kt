package ima

import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.BaseDisplayContainer
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction

/** The view group ads show in, with the views registered as friendly obstructions over it. */
class AdViewContainer(val adContainer: ViewGroup?) : BaseDisplayContainer {
  val obstructions = ArrayList<FriendlyObstruction>()

  override fun registerFriendlyObstruction(obstruction: FriendlyObstruction) {
    obstructions.add(obstruction)
  }

  override fun unregisterAllFriendlyObstructions() {
    obstructions.clear()
  }
}
