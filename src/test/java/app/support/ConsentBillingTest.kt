/*
 * Tests a consent response parser and billing-override handling. parse gives
 * ConsentResponseHandler storage backed by the application and an executor that only collects
 * tasks in queued. Stored values and scheduled work can then be inspected without running
 * anything. The billing tests check what is logged under the BillingClient tag and how override
 * queries are named and answered.
 */
package app.support

import com.google.android.gms.internal.ads.zzug
import com.google.android.gms.internal.ads.zzul
import com.google.android.gms.internal.ads.zzup
import com.google.android.gms.internal.ads.zzuz
import com.google.android.gms.internal.ads.zzva
import com.google.android.gms.internal.consent_sdk.zzao
import com.google.android.gms.internal.consent_sdk.zzaq
import com.google.android.gms.internal.consent_sdk.zzc
import com.google.android.gms.internal.consent_sdk.zzck
import com.google.android.gms.internal.consent_sdk.zzcl
import com.google.android.gms.internal.consent_sdk.zze
import com.google.android.gms.internal.consent_sdk.zzg
import consentstatus.OptionsRequirement
import consentstore.ConsentComponents
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentBillingTest {
  private val app = RuntimeEnvironment.getApplication()
  private val storage = zzaq(app)
  private val queued = mutableListOf<Runnable>()
  private val callback = zzao()

  /**
   * build runs after the defaults, so a case can add or replace fields before parseResponse.
   */
  private fun parse(status: Int, requirement: Int, build: zzcl.() -> Unit = {}) = ConsentResponseHandler().apply {
    owner = ConsentComponents(storage, zze { queued += it }, callback)
    items = zzcl().apply { f = status; g = requirement; c = "msg"; build() }
  }.parseResponse()

  private fun error(status: Int, requirement: Int) =
    try { parse(status, requirement); null } catch (e: zzg) { "${e.a} ${e.message}" } catch (e: NullPointerException) { "NPE" }

  private fun billingLog() = ShadowLog.getLogsForTag("BillingClient").map { it.msg }

  @Test
  fun consentResponseIsMappedStoredAndQueued() {
    val result = parse(5, 2) {
      a = "url"; b = "id"; d = mutableListOf("x", "x", "y")
      e = listOf(3 to "k1", 2 to "k2", 4 to "k3").map { (act, key) -> zzck().apply { b = act; a = key } }
    }
    assertEquals(2, result.consentStatus)
    assertEquals(OptionsRequirement.REQUIRED, result.optionsRequirement)
    // details.a gets the response's b, and details.b gets its a.
    assertEquals("id" to "url", result.details!!.a to result.details!!.b)
    // The duplicate x collapses in the stored set, and a valid response records the publisher as
    // not misconfigured.
    assertEquals(setOf("x", "y"), storage.b.getStringSet("stored_info", null))
    assertEquals(false, storage.b.getBoolean("is_pub_misconfigured", true))
    // Action 3 queues a clear and action 2 a write for its key, while action 4 queues nothing.
    // Each held task carries callback.
    assertEquals(listOf("clear k1", "write k2"), queued.map { (it as zzc).let { t -> "${t.a} ${t.b}" } })
    assertSame(callback, (queued[0] as zzc).c.single())
    // Statuses 2, 3 and 4 all map to 3, and 6 maps to 1. Requirement 3 means not required, with
    // null details.
    assertEquals(listOf(3, 3, 3, 1), listOf(2, 3, 4, 6).map { parse(it, 3).consentStatus })
    assertEquals(OptionsRequirement.NOT_REQUIRED, parse(2, 3).optionsRequirement)
    assertNull(parse(2, 3).details)
  }

  @Test
  fun badStatusOrRequirementThrows() {
    // Status 8 throws code 3 and also sets the stored misconfiguration flag.
    assertEquals("3 Publisher misconfiguration: msg", error(8, 2))
    assertTrue(storage.b.getBoolean("is_pub_misconfigured", false))
    // Status 7 keeps the message with code 1. Status 1 and requirements 1 or 4 give code 1 without
    // it.
    assertEquals("1 Invalid response from server: msg", error(7, 2))
    assertEquals("1 Invalid response from server.", error(1, 2))
    assertEquals("1 Invalid response from server.", error(2, 1))
    assertEquals("1 Invalid response from server.", error(2, 4))
    // Zero for status or requirement ends in a NullPointerException instead of zzg.
    assertEquals(listOf("NPE", "NPE"), listOf(error(0, 2), error(2, 0)))
    assertEquals(listOf(0, 2048, 512, 0), (1..4).map { ConsentResponseHandler(0, "h", it, null, null).sizeLimit })
  }

  @Test
  fun overrideFailureIsLoggedThenCallbackRuns() {
    var runs = 0
    val handler = ConsentResponseHandler().apply { extra = BillingClientCore(app, null); items = Runnable { runs++ } }
    handler.handleFailure(TimeoutException())
    assertEquals(1, runs)
    handler.handleFailure(IllegalStateException())
    assertEquals(2, runs)
    // Each logged line names the failure kind after CALL_, and the callback ran once per failure
    // either way.
    assertEquals(listOf("TIMEOUT", "EXCEPTION"), billingLog().map { it.substringAfter("CALL_").substringBefore(" ") })
    val period = zzup(); val result = zzug(); val file = zzul()
    val args = mutableListOf<Any?>()
    // zza passes 0 first, then period, result, file and the 7 given here, in that order.
    ConsentResponseHandler(zzuz().apply { a = period }, result, file, 7)
      .zza(zzva { w, p, r, f, c -> args.addAll(listOf(w, p, r, f, c)) })
    assertEquals(listOf(0, period, result, file, 7), args)
  }

  @Test
  fun billingOverrideNamesOperationOrAnswersZero() {
    val asked = mutableListOf<String>()
    val answers = mutableListOf<Int>()
    // The fake never answers its callback, so answers stays empty. It records the package, the
    // operation and whether the callback has a result.
    val service = BillingOverrideService { pkg, op, cb -> asked += "$pkg $op ${cb.result != null}" }
    val names = (1..6).map { TypedHolder(it, 0, BillingClientCore(app, service)).queryBillingOverride { answers += it } }
    assertEquals(List(6) { "billingOverrideService.getBillingOverride" }, names)
    val ops = listOf("QUERY_PRODUCT_DETAILS_ASYNC", "LAUNCH_BILLING_FLOW", "ACKNOWLEDGE_PURCHASE", "CONSUME_ASYNC", "IS_FEATURE_SUPPORTED", "START_CONNECTION")
    assertEquals(ops.map { "${app.packageName} $it true" }, asked)
    assertEquals(emptyList<Int>(), answers)
    // No service, or one that throws, answers 0 at once and logs exception code 6, once per case.
    TypedHolder(2, 0, BillingClientCore(app, null)).queryBillingOverride { answers += it }
    TypedHolder(2, 0, BillingClientCore(app) { _, _, _ -> throw RuntimeException() }).queryBillingOverride { answers += it }
    assertEquals(listOf(0, 0), answers)
    assertEquals(2, billingLog().count { "BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION (6)" in it })
  }
}
