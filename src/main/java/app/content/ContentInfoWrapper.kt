package app.content

import app.contentimpl.ContentInfoHolder

/** Content passed between apps (clip, source, flags, link, extras), whatever its platform form. */
class ContentInfoWrapper(@JvmField val holder: ContentInfoHolder)
