package app.contentimpl

import android.view.ContentInfo

/** Holds the platform ContentInfo (API 31+) behind a ContentInfoWrapper. */
class ContentInfoHolder(@JvmField val contentInfo: ContentInfo)
