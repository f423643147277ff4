// Stand-in for the InMobi ads SDK (com.inmobi.ads): only the members this app calls.
@file:Suppress("UNUSED_PARAMETER")

package com.inmobi.ads

import app.banner.BannerLoadEvent

class AdMetaInfo
class InMobiAdRequestStatus
class InMobiBanner { companion object { @JvmStatic fun a(banner: InMobiBanner?, event: BannerLoadEvent?) {} } }
