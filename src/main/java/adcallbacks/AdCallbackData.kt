package adcallbacks

/** What an ad unit hands its callback. */
open class AdCallbackData
