package futures

/** Future whose result a helper sets (passed to OfflineLicenseHelper and Util). */
class ResultFuture
