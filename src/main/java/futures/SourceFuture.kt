package futures

/** Future a ResultFuture takes its result from. */
class SourceFuture
