// Stand-in for React Native's MessageQueueThreadImpl: only the members this app calls.
package com.facebook.react.bridge.queue

import com.facebook.react.common.futures.SimpleSettableFuture
import java.util.concurrent.Callable

class MessageQueueThreadImpl {
  companion object {
    /** Runs the callable and settles the future with its value or its exception. */
    @JvmStatic fun b(future: SimpleSettableFuture<*>, callable: Callable<*>) {
      @Suppress("UNCHECKED_CAST")
      val target = future as SimpleSettableFuture<Any?>
      try {
        target.set(callable.call())
      } catch (e: Exception) {
        target.setException(e)
      }
    }
  }
}
