package app.ads.result

/** What an ad preload reports back when it is done. */
interface AdResult
