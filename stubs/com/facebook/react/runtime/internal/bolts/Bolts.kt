// Stand-in for React Native's bolts tasks: runs the callable and completes the source.
package com.facebook.react.runtime.internal.bolts

import java.util.concurrent.Callable

class TaskCompletionSource<T> {
  @Volatile var result: T? = null
    private set
  @Volatile var error: Exception? = null
    private set

  fun setResult(value: T?) { result = value }
  fun setError(e: Exception) { error = e }
}

class Task {
  companion object {
    @JvmStatic fun b(callable: Callable<out Any?>, source: TaskCompletionSource<Any?>) {
      try {
        source.setResult(callable.call())
      } catch (e: Exception) {
        source.setError(e)
      }
    }
  }
}
