package app.core;

import app.errors.ModelException;
import app.translate.ModelLoader;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/** A continuation that chains a further task; kind selects the step for target. */
public final class ChainedContinuation implements Continuation<Object, Task<Object>> {
    public final Object target;
    public final int kind;

    public ChainedContinuation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 13, the update check of a ModelLoader: a failed or cancelled wait is passed on; after it
     * the check succeeds only when a newly downloaded model file is there.
     */
    @Override
    public Task<Object> then(Task<Object> task) {
        if (!task.isSuccessful()) {
            return task;
        }
        ModelLoader loader = (ModelLoader) target;
        if (loader.model.hasNewFile()) {
            return Tasks.forResult(null);
        }
        TaskCompletionSource<Object> noUpdate = new TaskCompletionSource<>();
        noUpdate.setException(new ModelException("No model update available."));
        return noUpdate.getTask();
    }
}
