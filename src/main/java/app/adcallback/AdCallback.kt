package app.adcallback

/** Receives the result of an ad request. */
interface AdCallback
