// Stand-in for ML Kit translate internals: collects tasks (a adds, b lists them).
package com.google.android.gms.internal.mlkit_translate;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public final class zzq {
    private final List<Task<?>> tasks = new ArrayList<>();

    public void a(Task<?> task) {
        tasks.add(task);
    }

    public List<Task<?>> b() {
        return tasks;
    }
}
