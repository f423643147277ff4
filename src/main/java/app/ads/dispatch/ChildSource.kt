package app.ads.dispatch

/** The media source that plays one ad. */
interface ChildSource
