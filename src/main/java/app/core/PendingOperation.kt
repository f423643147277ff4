package app.core

import com.google.android.gms.tasks.TaskCompletionSource

/** An operation whose task completes once the operation is done. */
class PendingOperation {
  val completion = TaskCompletionSource<Any?>()
}
