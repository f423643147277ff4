/*
 * Holds one target object and an integer tag, and implements many callback, factory and builder
 * interfaces. Each interface method casts target to the one type it expects and forwards to it, so
 * an instance must be built with a target that fits the methods that will later be called on it.
 * The tag matters only in the single-argument constructor, in onSuccess(Any?) and in then(), where
 * it picks the branch. Most methods are stateless relays. The exceptions are the menu-popup
 * timing, the resize/transcode pipeline, the translation-model loading chain and the one-shot
 * error completion of a SimpleTask.
 */
package app.dispatch

import app.ads.dispatch.CallbackDispatcher
import app.ads.dispatch.MediaTaskRunnable
import app.appbar.ActionBarMenuHost
import app.auth.TokenResult
import app.authimpl.AuthUserImpl
import app.authimpl.TokenResultImpl
import app.bitmap.LazyDrawableResource
import app.boundary.BoundaryReflection
import app.cache.DiskCacheFactory
import app.callbacks.TaggedCallback
import app.collect.DirectExecutor
import app.collect.ListBuilder
import app.collect.SingletonList
import app.collections.ExtraMap
import app.consent.ConsentFormResult
import app.consent.ConsentSource
import app.content.ContentBuilder
import app.content.ContentInfoWrapper
import app.contentimpl.ContentInfoHolder
import app.contentinfo.Api26Impl
import app.core.ChainedContinuation
import app.core.KeyedEntry
import app.core.Registry
import app.core.ToIntMapper
import app.engine.JobListener
import app.engine.LoadJob
import app.engine.LoadJobFactory
import app.engine.Resource
import app.errors.ModelException
import app.executor.TaskExecutor
import app.firebase.AppRegistry
import app.handler.HandlerApi28
import app.image.EncodedImage
import app.imageformat.ImageFormats
import app.language.LanguageModel
import app.leaks.LeakReporter
import app.load.Options
import app.location.SettingsResultCallback
import app.locationstub.SettingsCallbackStub
import app.logging.Logs
import app.memory.BufferPool
import app.memory.PooledOutputStream
import app.menu.CascadingMenuInfo
import app.menu.CascadingMenuPopup
import app.menu.MenuCallback
import app.menu.MenuEntry
import app.menu.MenuModel
import app.mlkit.MlKitHandlers
import app.pool.ObjectFactory
import app.pools.ObjectPool
import app.references.CloseableRef
import app.references.LeakHandler
import app.references.SharedRef
import app.runnables.ArgsRunnable
import app.runnables.TaggedRunnable
import app.settings.LocationSettingsHandler
import app.tasks.SimpleTask
import app.text.StringConcat
import app.transcode.ResourceTranscoder
import app.translate.ModelLoader
import app.translate.ModelLoaderRegistry
import app.translate.TranslateModels

import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.Window

import androidx.appcompat.widget.N0_2
import androidx.appcompat.widget.n0_2
import androidx.appcompat.widget.p_2
import androidx.profileinstaller.ProfileInstallReceiver

import com.facebook.imagepipeline.producers.C_2
import com.facebook.imagepipeline.producers.V_2
import com.facebook.imagepipeline.producers.c_2
import com.facebook.imagepipeline.producers.e_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.F_2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.zabu
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.GmsLogger
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.B3_2
import com.google.android.gms.internal.consent_sdk.zzdr
import com.google.android.gms.internal.location.zzam
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.internal.mlkit_translate.zzq
import com.google.android.gms.internal.mlkit_translate.zzx
import com.google.android.gms.internal.mlkit_translate.zzy
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.mlkit.nl.translate.internal.TranslatorImpl

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.locks.Lock

import org.chromium.support_lib_boundary.WebViewStartUpCallbackBoundaryInterface
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface

/**
 * Shared callback implementation; [tag] selects which behaviour applies to [target].
 */
class TaggedDispatcher :
    ResultCallback,
    ObjectFactory,
    ToIntMapper,
    ContentBuilder,
    LeakHandler,
    zzdr,
    ResourceTranscoder,
    Continuation<Any?, Any?>,
    RemoteCall<zzaz, LocationSettingsResponse>,
    WebViewStartUpCallbackBoundaryInterface,
    p_2,
    C_2,
    zabu,
    n0_2,
    MenuCallback,
    N0_2,
    OnSuccessListener<Any?> {

    /**
     * Fixed at construction. Only constructor(Int), onSuccess(Any?) and then() switch on it; every
     * other method ignores it.
     */
    @JvmField
    val tag: Int

    /**
     * The single delegate every method casts to its own expected type. If the object does not
     * match that type, or is null, the Kotlin cast throws at the call.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    /**
     * Tag 17. Builds a log prefix from the current process uid and pid with the literal bracket
     * pieces, then appends text; logDebug and logWarning put this string before every message.
     */
    constructor(text: String) {
        tag = 17
        target = androidx.activity.m_2.h(Process.myUid(), Process.myPid(), "UID: [", "]  PID: [", "] ") + text
    }

    constructor(context: Context?) {
        tag = 3
        // Tag 3; the target is a DiskCacheFactory built from the given context with 0 as its
        // second argument.
        target = DiskCacheFactory(context, 0)
    }

    /**
     * Tag 5. Only the mapper is stored, and applyAsInt delegates to it.
     */
    constructor(registry: Registry?, mapper: ToIntMapper?) {
        tag = 5
        target = mapper
    }

    constructor(tag: Int) {
        this.tag = tag
        // 13 leaves target null, 15 starts an empty list, 16 builds a main-looper Handler, and 25
        // creates a fresh SimpleTask for setError. Every other tag gets an empty HashMap.
        when (tag) {
            13 -> return
            15 -> {
                target = ArrayList<Any?>()
                return
            }
            16 -> {
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From SDK 28 the async Handler factory is public, so no reflection is needed.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerApi28.createAsync(mainLooper)
                } else {
                    // Builds an async Handler through the hidden constructor on older releases
                    handler = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            java.lang.Boolean.TYPE
                        ).newInstance(mainLooper, null, true) as Handler
                    } catch (e: IllegalAccessException) {
                        // If the hidden constructor is missing or inaccessible, a plain
                        // main-looper Handler is used instead, so construction does not fail.
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // Errors thrown inside the constructor are unwrapped. RuntimeException and
                        // Error are rethrown unchanged, and anything else is wrapped in a
                        // RuntimeException.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                target = handler
                return
            }
            25 -> {
                target = SimpleTask()
                return
            }
            else -> {
                target = HashMap<Any?, Any?>()
                return
            }
        }
    }

    constructor(clip: ClipData, source: Int) {
        tag = 6
        // Tag 6. The target is a platform ContentInfo.Builder for the clip and source, which
        // setLinkUri, setFlags, setExtras and build all operate on.
        target = Api26Impl.newBuilder(clip, source)
    }

    override fun onSuccess(result: Any?) {
        when (tag) {
            28 -> {
                val response = result as LocationSettingsResponse?
                (target as LocationSettingsHandler).onSettingsResolved()
                return
            }

            else -> {
                // Any other tag treats the result as a token string and completes the waiting
                // TaskCompletionSource with a TokenResultImpl whose first field is null.
                val token = result as String?
                @Suppress("UNCHECKED_CAST")
                (target as TaskCompletionSource<Any?>).setResult(TokenResultImpl(null, token))
                return
            }
        }
    }

    override fun onSuccess(result: InvocationHandler) {
        // Adapts the raw InvocationHandler into the start-up result interface. requireNonNull then
        // makes a failed adaptation throw here rather than inside the posted runnable.
        val webViewStartUpResultBoundaryInterface = BoundaryReflection.castTo(
            WebViewStartUpResultBoundaryInterface::class.java, result
        ) as WebViewStartUpResultBoundaryInterface?
        Objects.requireNonNull(webViewStartUpResultBoundaryInterface)
        val callback = TaggedCallback(webViewStartUpResultBoundaryInterface)
        // The target is itself a CallbackDispatcher, and its own target is what the runnable is
        // handed.
        val adsDispatcher = (target as CallbackDispatcher).target as B3_2?
        Handler(Looper.getMainLooper()).post(MediaTaskRunnable(20, adsDispatcher, callback))
    }

    override fun applyAsInt(value: Any?): Int {
        val entry = value as KeyedEntry
        // Unwraps the entry's holder so the stored mapper sees the inner value, not the
        // KeyedEntry.
        return (target as ToIntMapper).applyAsInt(entry.holder.unwrap())
    }

    override fun accept(gmsClient: zzaz, source: TaskCompletionSource<LocationSettingsResponse>) {
        val request = target as LocationSettingsRequest
        val client: BaseGmsClient<*> = gmsClient
        // The result callback completes source when the settings check answers, and the stub
        // carries it across the service call.
        val resultCallback = SettingsResultCallback(source)
        // Checked before reading client.service, so calling on a disconnected client fails here
        // rather than in B1.
        client.checkConnected()
        val stub = SettingsCallbackStub()
        stub.callback = resultCallback
        (client.service as zzam).B1(request, stub)
    }

    override fun b(image: EncodedImage?, statusFlags: Int) {
        var flags = statusFlags
        val transformer = target as V_2
        val consumer = transformer.b
        var extraMap: ExtraMap? = null
        // A null image skips transcoding and is passed straight to the consumer with the flags
        // unchanged.
        if (image != null) {
            val transcoderFactory = transformer.d
            image.ensureParsed()
            val transcoder = transcoderFactory.createImageTranscoder(image.format, transformer.c)!!
            val producerContext = transformer.e
            val baseContext = producerContext as e_2
            baseContext.c.c(producerContext, "ResizeAndRotateProducer")
            val request = baseContext.a
            val poolHolder = transformer.h.b!!
            val pool = poolHolder.d as BufferPool
            // The output stream borrows from the buffer pool, starting at the pool's first bucket
            // size. The outer finally always closes it.
            val output = PooledOutputStream(pool, pool.bucketSizes[0])
            try {
                try {
                    val rotationOptions = request.rotationOptions
                    val resizeOptions = request.resizeOptions
                    image.ensureParsed()
                    val transcodeResult = transcoder.transcode(image, output, rotationOptions, resizeOptions, image.quality)
                    val status = transcodeResult.d
                    // Status 2 is treated as failure. The throw reaches the catch below, which
                    // reports the error to the listener and may forward it to the consumer.
                    if (status == 2) {
                        throw RuntimeException("Error while transcoding the image")
                    }
                    // Extra map for the listener, built before the output is wrapped, so the
                    // failure path can also report it if a later step throws.
                    extraMap = transformer.m(image, request.resizeOptions, transcodeResult, transcoder.identifier())
                    // The transcoded bytes become a new closeable reference, and the result is
                    // always marked JPEG whatever the input format was.
                    val reference = CloseableRef.of(output.toBuffer())
                    try {
                        val transcodedImage = EncodedImage(reference)
                        transcodedImage.format = ImageFormats.JPEG
                        try {
                            transcodedImage.prepare()
                            baseContext.c.i(producerContext, "ResizeAndRotateProducer", extraMap)
                            // Any status other than 1 adds bit 0x10 to the flags given to the
                            // consumer. For example, flags 1 with status 0 become 0x11.
                            if (status != 1) {
                                flags = flags or 0x10
                            }
                            (consumer as c_2).g(flags, transcodedImage)
                        } finally {
                            // The wrapper is closed once the consumer has been called. On a throw,
                            // the reference is closed quietly and the error rethrown; on success
                            // it is closed after this block.
                            transcodedImage.close()
                        }
                    } catch (t: Throwable) {
                        CloseableRef.closeSafely(reference)
                        throw t
                    }
                    reference.close()
                } catch (e: Exception) {
                    baseContext.c.k(producerContext, "ResizeAndRotateProducer", e, extraMap)
                    // The error goes to the consumer only when c_2.a accepts the current flags.
                    // The listener is told in every case.
                    if (c_2.a(flags)) {
                        (consumer as c_2).e(e)
                    }
                }
            } finally {
                output.close()
            }
            return
        }
        (consumer as c_2).g(flags, null)
    }

    override fun build(): ContentInfoWrapper {
        // Builds the platform ContentInfo and wraps it twice, so callers get the app's wrapper
        // type rather than the platform object.
        return ContentInfoWrapper(ContentInfoHolder((target as ContentInfo.Builder).build()))
    }

    override fun onResult(code: Int, data: Any?) {
        if (code == 6 || code == 7 || code == 8) {
            val error = data as Throwable?
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun create(): Any {
        val jobFactory = target as LoadJobFactory
        // Builds a new LoadJob for each pool miss from the factory's four executors, its two
        // listeners and its pool, in that order.
        return LoadJob(
            jobFactory.diskCacheExecutor as TaskExecutor,
            jobFactory.sourceExecutor as TaskExecutor,
            jobFactory.sourceUnlimitedExecutor as TaskExecutor,
            jobFactory.animationExecutor as TaskExecutor,
            jobFactory.jobListener as JobListener,
            jobFactory.resourceListener as JobListener,
            jobFactory.pool as ObjectPool
        )
    }

    override fun transcode(resource: Resource?, options: Options?): Resource? {
        val resources = target as Resources
        // A null resource passes through as null. Otherwise it is wrapped lazily with the
        // Resources held in target.
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(resources, resource)
    }

    override fun setLinkUri(uri: Uri?) {
        Api26Impl.setLinkUri(target as ContentInfo.Builder, uri)
    }

    override fun f(connectionHint: Bundle?) {
        val client = target as F_2
        // Under the client's lock, stores ConnectionResult.i as m and calls l(); n() does the same
        // with the result it is given.
        client.o.lock()
        try {
            client.m = ConnectionResult.i
            client.l()
        } finally {
            client.o.unlock()
        }
    }

    override fun g(cause: Int) {
        val client = target as F_2
        val lock: Lock = client.o
        lock.lock()
        try {
            // Alternates on n. When n is clear, it is set and onConnectionSuspended is called.
            // When n is set, it is cleared, d.g is called, and m and l are reset to null.
            if (client.n) {
                client.n = false
                client.d.g(cause)
                client.m = null
                client.l = null
            } else {
                client.n = true
                client.f.onConnectionSuspended(cause)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val menuHost = target as ActionBarMenuHost
        val callback: Window.Callback = menuHost.windowCallback
        // If the toolbar overflow is open, the panel with feature id 108 is closed. Otherwise it
        // is opened only when onPreparePanel for panel 0 returns true.
        if (menuHost.decor.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun setFlags(flags: Int) {
        Api26Impl.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean {
        // Returns false, so a selection is never reported as handled here.
        return false
    }

    override fun k(menu: MenuModel, menuItem: MenuItem) {
        (target as CascadingMenuPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun prepareReport() {
        target as LeakReporter
    }

    override fun reportLeak(reference: SharedRef, throwable: Throwable?) {
        target as LeakReporter
        val value: Any? = reference.get()
        // The held value's class name is logged, or a fixed placeholder when the reference already
        // holds null.
        val name: String = if (value != null) value.javaClass.name else "<value is null>"
        // Both identity hashes are printed in hex. The stack part is empty when no throwable was
        // recorded.
        Logs.log(
            "Fresco",
            "Finalized without closing: %x %x (type = %s).\nStack:\n%s",
            System.identityHashCode(this),
            System.identityHashCode(reference),
            name,
            if (throwable == null) "" else Log.getStackTraceString(throwable)
        )
    }

    override fun n(connection: ConnectionResult) {
        val client = target as F_2
        client.o.lock()
        try {
            client.m = connection
            client.l()
        } finally {
            client.o.unlock()
        }
    }

    override fun o(menu: MenuModel, menuEntry: MenuEntry?) {
        val popup = target as CascadingMenuPopup
        val handler = popup.handler
        val noInfo: CascadingMenuInfo? = null
        // Clears every pending post on the popup's handler, not only those for this menu, before
        // scheduling the new one.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.infos
        val size = infos.size
        var index = 0
        // Linear search by identity for this menu's info. For example, with three infos and the
        // menu at index 1, nextInfo becomes infos[2]; at index 2 it becomes null; if the menu is
        // absent, nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as CascadingMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < infos.size) infos[index] as CascadingMenuInfo else noInfo
        // The runnable is tokened with menu and fires 200 ms later, so k() can cancel it by the
        // same token.
        handler.postAtTime(
            ArgsRunnable(this, nextInfo, menuEntry, menu, 8, false),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    fun setError(exception: Exception?) {
        val task = target as SimpleTask
        // The check, the write and notifyAll happen under the task lock, so waiters wake only
        // after complete and exception are both set. dispatchCompletion also runs while the lock
        // is held.
        synchronized(task.lock) {
            if (!task.complete) {
                task.complete = true
                task.exception = exception
                (task.lock as Object).notifyAll()
                task.dispatchCompletion()
                return
            }
        }
        // Reached only when the task was already complete, so a second completion always throws.
        throw IllegalStateException("Cannot set the error on a completed task.")
    }

    fun logDebug(format: String, vararg param: Any?) {
        // Nothing is formatted unless INFO is loggable for the PlayCore tag; logWarning checks
        // WARN the same way.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(target as String, format, *param))
        }
    }

    fun logWarning(format: String, vararg param: Any?) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            Log.w("PlayCore", formatMessage(target as String, format, *param))
        }
    }

    override fun setExtras(parcelData: Bundle?) {
        Api26Impl.setExtras(target as ContentInfo.Builder, parcelData)
    }

    override fun then(task: Task<Any?>): Any? {
        return when (tag) {
            10 -> {
                // Tag 10 loads the base translation models that the translator's language pair
                // needs and returns a task that waits for all of them.
                val translator = target as TranslatorImpl
                Preconditions.c(MlKitHandlers.getInstance().handler)
                val pending = zzq()
                val options = translator.c
                val sourceLangCode = options.sourceLanguage
                val targetLangCode = options.targetLanguage
                val languages: zzy<*>
                // English needs no model. For example, de→en gives ["de"], de→fr gives
                // ["de","fr"], and equal codes use b_2.l.
                if (sourceLangCode == targetLangCode) {
                    languages = com.google.android.gms.internal.mlkit_translate.b_2.l
                } else {
                    val builder: ListBuilder = zzx()
                    if (sourceLangCode != "en") {
                        builder.add(sourceLangCode)
                    }
                    if (targetLangCode != "en") {
                        builder.add(targetLangCode)
                    }
                    val count = builder.size
                    if (count != 0) {
                        if (count != 1) {
                            languages = zzy.m(count, builder.contents)
                            builder.size = languages.size
                            builder.forceCopy = true
                        } else {
                            val first = builder.contents[0]
                            Objects.requireNonNull(first)
                            languages = SingletonList(first)
                        }
                    } else {
                        languages = com.google.android.gms.internal.mlkit_translate.b_2.l
                    }
                }
                val iterator = languages.h_4()
                while (iterator.hasNext()) {
                    val language = iterator.next() as String
                    val model = LanguageModel(language)
                    val registry = translator.d.get() as ModelLoaderRegistry
                    val key = "COM.GOOGLE.BASE_TRANSLATE:" + TranslateModels.modelNameFor(model.language)
                    val loaders = registry.loaders
                    // Get-or-create under the registry's map lock, so concurrent callers with the
                    // same model key share one ModelLoader.
                    val loader = synchronized(loaders) {
                        if (!registry.loaders.containsKey(key)) {
                            val translateModel = registry.factory.create(model)
                            val created = ModelLoader(translateModel, registry.config)
                            registry.loaders.put(key, created)
                            created
                        } else {
                            registry.loaders.get(key) as ModelLoader
                        }
                    }
                    val executor = DirectExecutor.INSTANCE
                    Preconditions.c(MlKitHandlers.getInstance().handler)
                    // Only the first request for a loader starts loading; later calls reuse
                    // loadTask.
                    if (loader.loadTask == null) {
                        ModelLoader.LOGGER.a("Initial loading, check for model updates.")
                        val tokenSource = CancellationTokenSource()
                        val completionSource = TaskCompletionSource<Any?>(tokenSource.token)
                        // The delay is in seconds scaled to milliseconds. For example, 2.5 gives
                        // 2500 ms before the timeout runnable is posted for the completion source.
                        val delayMillis = loader.config.delaySeconds * 1000.0
                        val handlers = MlKitHandlers.getInstance()
                        val timeout = TaggedRunnable(completionSource, 8)
                        handlers.handler.postDelayed(timeout, delayMillis.toLong())
                        loader.loadTask = completionSource.task
                            .continueWithTask(executor, ChainedContinuation(loader, 13))
                            .continueWith(executor, TaggedCallback(loader, 13))
                    }
                    // Each loader's task gets a tag-11 continuation, and all of them are collected
                    // into pending for whenAll.
                    pending.a(loader.loadTask.continueWith(executor, TaggedDispatcher(loader, 11)))
                }
                Tasks.whenAll(pending.b())
            }

            11 -> {
                val model = (target as ModelLoader).model
                val logger: GmsLogger = ModelLoader.LOGGER
                var result: Void? = null
                // Tag 11. A successful load task returns its result. On failure, the newly
                // downloaded file is tried first, and the existing file is used as a fallback.
                if (task.isSuccessful) {
                    result = task.result as Void?
                } else {
                    try {
                        logger.a("Try to load newly downloaded model file.")
                        // A null load is turned into a ModelException so that the catch below
                        // takes the existing-file path as well.
                        if (model.load() == null) {
                            throw ModelException("Newly downloaded model file could not be loaded.")
                        }
                    } catch (e: ModelException) {
                        logger.a("Loading existing model file.")
                        // A failed load becomes an error only when no existing file is present
                        // either. In every other failure case the continuation returns null.
                        if (!model.hasExistingFile()) {
                            ModelLoader.LOGGER.a("No existing model file")
                            throw ModelException("No existing model file")
                        }
                    }
                }
                result
            }

            else -> {
                // Any other tag reads the token from the result and passes it to the FirebaseAuth
                // instance of the app named by the target user.
                val tokenResult = task.result as TokenResult
                val auth = FirebaseAuth.getInstance(
                    AppRegistry.getInstance((target as AuthUserImpl).appName)
                )
                val token = tokenResult.token
                Preconditions.h(token)
                auth.j(token, null)
            }
        }
    }

    override fun zza(): Any? {
        val source = target as ConsentSource
        // Wraps the form held by the consent source in a new result object on each call.
        return ConsentFormResult(source.form)
    }

    companion object {
        @JvmStatic
        fun formatMessage(
            className: String,
            format: String,
            vararg param: Any?
        ): String {
            var format = format
            // With no params, the format is returned as is, so "%d" stays literal.
            if (param.isNotEmpty()) {
                try {
                    format = String.format(Locale.US, format, *param)
                } catch (illegalFormatException: IllegalFormatException) {
                    // A mismatched format keeps the raw text and appends the params. For example,
                    // "%d" with "x" gives "%d [x]", and the method returns "Foo : %d [x]" for
                    // class name Foo.
                    format = format + " [" + TextUtils.join(", ", param) + "]"
                }
            }
            return StringConcat.concat(className, " : ", format)
        }
    }
}
