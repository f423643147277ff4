// Stand-in for the InMobi ads SDK (ad configuration model): only the type this app names.
package com.inmobi.media.core.config.models

class AdConfig { class WebAssetCacheConfig }
