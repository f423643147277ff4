package app.callbacks

import app.ads.result.AdResult
import app.errors.ModelException
import app.translate.ModelLoader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** A continuation whose [tag] selects what it does with [target]. */
class TaggedCallback(@JvmField val target: Any?, @JvmField val tag: Int) : Continuation<Any?, Any?>, AdResult {

    /** Wraps the result of a WebView start-up, handed to the ads SDK as its AdResult. */
    constructor(startUpResult: Any?) : this(startUpResult, START_UP_RESULT)

    /**
     * Tag 13 loads the model of a ModelLoader once its update check is done: a failed check fails
     * this step, and so does a downloaded file that cannot be loaded.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            throw task.exception ?: ModelException("Model update check was cancelled.")
        }
        val model = (target as ModelLoader).model
        model.load() ?: throw ModelException("Downloaded model file could not be loaded.")
        return null
    }

    companion object {
        const val START_UP_RESULT = 0
    }
}
