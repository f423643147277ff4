// Stand-in for React Native's SimpleSettableFuture: holds the value or error set on it.
package com.facebook.react.common.futures

class SimpleSettableFuture<T> {
  @Volatile var result: T? = null
    private set
  @Volatile var exception: Exception? = null
    private set

  fun set(value: T?) { result = value }
  fun setException(e: Exception) { exception = e }
}
