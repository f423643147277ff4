package loading

/** Told when loading the emoji metadata failed. */
fun interface LoadCallback {
  fun onFailed(throwable: Throwable?)
}
