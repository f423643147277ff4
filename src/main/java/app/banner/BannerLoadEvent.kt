package app.banner

/** What a banner reports after a load attempt. */
open class BannerLoadEvent
