// Stand-in for Google Play services tasks: whenAll completes once every given task has.
package com.google.android.gms.tasks;

import java.util.Collection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    /** Fails if any task failed (first failure as cause), is canceled if any was, else gives null. */
    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return forResult(null);
        }
        Task<Void> all = new Task<>();
        AtomicInteger left = new AtomicInteger(tasks.size());
        // A null element throws here, after earlier tasks already got listeners; Play services
        // checks every element first and throws NullPointerException before registering any.
        for (Task<?> t : tasks) {
            t.addOnCompleteListener(done -> {
                if (left.decrementAndGet() > 0) {
                    return;
                }
                int failed = 0;
                Exception first = null;
                boolean canceled = false;
                for (Task<?> each : tasks) {
                    canceled |= each.isCanceled();
                    if (each.getException() != null) {
                        failed++;
                        first = first == null ? each.getException() : first;
                    }
                }
                if (first != null) {
                    all.finish(null, new ExecutionException(failed + " out of " + tasks.size()
                            + " underlying tasks failed", first), false);
                } else {
                    all.finish(null, null, canceled);
                }
            });
        }
        return all;
    }
}
