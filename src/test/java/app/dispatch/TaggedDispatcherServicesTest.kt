/*
 * Tests TaggedDispatcher with auth-token, translation-model and location-settings targets, each
 * paired with an integer kind. The translation test shares one ModelLoaderRegistry across loads,
 * so it can check that each language gets one loader that is reused. It also checks that a missing
 * model file fails a load until a download file appears.
 */
package app.dispatch

import android.os.Looper
import app.authimpl.AuthUserImpl
import app.authimpl.TokenResultImpl
import app.errors.ModelException
import app.firebase.AppRegistry
import app.locationstub.SettingsCallbackStub
import app.translate.LoaderConfig
import app.translate.ModelFactory
import app.translate.ModelLoaderRegistry
import com.google.android.gms.internal.location.zzam
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.nl.translate.internal.TranslatorImpl
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherServicesTest {
  @Test
  fun tokenCompletesSourceAndIsAppliedToTheUsersApp() {
    val source = TaskCompletionSource<Any?>()
    // onSuccess with a string completes the source with a TokenResultImpl that holds it and has no
    // claims.
    TaggedDispatcher(source, 0).onSuccess("tok")
    val result = source.task.result as TokenResultImpl
    assertEquals("tok" to null, result.token to result.claims)
    // then() applies the token to the FirebaseAuth of the user's own app only; appC keeps no
    // token.
    TaggedDispatcher(AuthUserImpl("appB"), 0).then(Tasks.forResult(result))
    assertEquals("tok", FirebaseAuth.getInstance(AppRegistry.getInstance("appB")).token)
    assertNull(FirebaseAuth.getInstance(AppRegistry.getInstance("appC")).token)
  }

  /**
   * Polls every 10 ms for up to 5 seconds and returns the task either way, so callers assert on
   * its state.
   */
  private fun await(task: Task<*>): Task<*> {
    val end = System.currentTimeMillis() + 5_000
    while (!task.isComplete && System.currentTimeMillis() < end) Thread.sleep(10)
    return task
  }

  @Test
  fun modelsLoadOncePerNameWithDownloadOrExistingFile() {
    val dir = RuntimeEnvironment.getApplication().filesDir
    File(dir, "de.download").writeText("new")
    // de has only a .download file, while fr already has a model file.
    File(dir, "fr").writeText("old")
    val registry = ModelLoaderRegistry(ModelFactory(dir), LoaderConfig(2.0))
    fun load(from: String, to: String) =
      TaggedDispatcher(TranslatorImpl(TranslatorOptions(from, to)) { registry }, 10).then(Tasks.forResult(null)) as Task<*>
    val first = load("de", "fr")
    Thread.sleep(200)
    // The first load is still incomplete after 200 ms of real time; it finishes only once the main
    // looper is advanced by two seconds.
    assertFalse(first.isComplete)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    assertTrue(await(first).isSuccessful)
    // The de model file now holds the downloaded contents.
    assertEquals("new", File(dir, "de").readText())
    assertEquals(setOf("de", "fr").map { "COM.GOOGLE.BASE_TRANSLATE:$it" }.toSet(), registry.loaders.keys)
    val deTask = registry.loaders["COM.GOOGLE.BASE_TRANSLATE:de"]!!.loadTask
    assertTrue(await(load("en", "de")).isSuccessful)
    // The same loadTask object shows that de was not loaded a second time.
    assertSame(deTask, registry.loaders["COM.GOOGLE.BASE_TRANSLATE:de"]!!.loadTask)
    // Both languages are already loaded, so the task has succeeded without waiting.
    assertTrue(load("fr", "fr").isSuccessful)
    val missing = load("es", "en")
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    // es has neither a model file nor a download, so the load fails with a ModelException as its
    // cause.
    assertEquals("No existing model file", (await(missing).exception!!.cause as ModelException).message)
    File(dir, "es.download").writeText("late")
    assertTrue(load("es", "en").isSuccessful)
    assertEquals("late", File(dir, "es").readText())
    // After the download file appears, a retry succeeds at once; three loaders remain, so none was
    // added for en and es was not duplicated.
    assertEquals(3, registry.loaders.size)
  }

  @Test
  fun locationSettingsRequestCompletesSourceAndHandlerIsTold() {
    val request = LocationSettingsRequest()
    val response = LocationSettingsResponse()
    val sent = mutableListOf<LocationSettingsRequest>()
    var connected = false
    val client = object : zzaz() {
      // Throws until connected is set, which stands for a client that is not connected.
      override fun checkConnected() = check(connected)
      override fun getService() = object : zzam {
        override fun B1(request: LocationSettingsRequest, callback: Any?) {
          sent += request
          (callback as SettingsCallbackStub).onSettingsResult(response)
        }
      }
    }
    val source = TaskCompletionSource<LocationSettingsResponse>()
    // The failure is absorbed, and nothing is sent while disconnected.
    runCatching { TaggedDispatcher(request, 0).accept(client, source) }
    assertEquals(0, sent.size)
    connected = true
    TaggedDispatcher(request, 0).accept(client, source)
    assertEquals(listOf(request), sent)
    // Once connected, the request is sent and the callback's response completes the source.
    assertSame(response, source.task.result)
    var resolved = 0
    // With kind 28, onSuccess calls the handler exactly once.
    TaggedDispatcher(app.settings.LocationSettingsHandler { resolved++ }, 28).onSuccess(response)
    assertEquals(1, resolved)
  }
}
