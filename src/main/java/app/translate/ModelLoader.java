package app.translate;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.Task;

/** Loads one translation model; its load task is built once and shared by later calls. */
public final class ModelLoader {
    public static final GmsLogger LOGGER = new GmsLogger("ModelLoader", "");

    public final TranslateModel model;
    public final LoaderConfig config;
    /** Null until the first load builds it. */
    public Task<Object> loadTask;

    public ModelLoader(TranslateModel model, LoaderConfig config) {
        this.model = model;
        this.config = config;
    }
}
