/*
 * Checks how TokenRecord parses stored token strings, and that MessagingSyncTask waits for
 * connectivity through a registered ActionReceiver. Once the network is back, the receiver drops
 * its target and is unregistered.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class MessagingTokenTest {
  @Test
  fun tokenRecordParsesPlainAndJsonValues() {
    // A non-JSON string becomes the token, with timestamp 0 and no app version.
    val plain = TokenRecord.parse("abc")
    assertEquals(listOf<Any?>("abc", 0L, null), listOf(plain.token, plain.timestamp, plain.appVersion))
    val json = TokenRecord.parse("""{"token":"t1","timestamp":42,"appVersion":"7"}""")
    assertEquals(listOf<Any?>("t1", 42L, "7"), listOf(json.token, json.timestamp, json.appVersion))
    // JSON without appVersion, malformed JSON, an empty string and null all give null rather than
    // a partial record.
    assertNull(TokenRecord.parse("""{"token":"t1","timestamp":42}"""))
    assertNull(TokenRecord.parse("{broken"))
    assertNull(TokenRecord.parse(""))
    assertNull(TokenRecord.parse(null))
  }

  @Test
  fun syncWaitsForTheNetworkThenReceiverLetsGo() {
    val app = RuntimeEnvironment.getApplication()
    val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    fun receivers() = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<ActionReceiver>()
    fun broadcast() {
      app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
      shadowOf(Looper.getMainLooper()).idle()
    }
    val task = MessagingSyncTask(FirebaseMessaging(app))
    task.run()
    // With the default network the task registers no receiver.
    assertEquals(0, receivers().size)
    connectivity.setActiveNetworkInfo(null)
    task.run()
    // With no active network, run registers exactly one ActionReceiver.
    val receiver = receivers().single()
    broadcast()
    assertSame(task, receiver.target)
    // A broadcast while still offline keeps the receiver registered and pointed at the task.
    assertEquals(listOf(receiver), receivers())
    connectivity.setActiveNetworkInfo(
      ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
    )
    broadcast()
    // Once connected, the receiver clears its target and unregisters itself; a later delivery
    // leaves the target null.
    assertNull(receiver.target)
    assertEquals(0, receivers().size)
    receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    assertNull(receiver.target)
  }
}
