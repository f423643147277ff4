/*
 * Covers three TypedHolder roles: HPKE encapsulation on three elliptic curves, a click handler on
 * a view looked up by id, and the choice of an asynchronous codec adapter. The adapter choice
 * depends on mode, SDK level and a device feature. The HPKE test checks round trips with fresh
 * keys and then a fixed vector.
 */
package app.support

import android.content.Context
import android.media.MediaFormat
import android.os.Build
import android.widget.FrameLayout
import androidx.media3.common.Format
import org.robolectric.RuntimeEnvironment
import clickable.TouchableView
import codecconfig.CodecConfiguration
import com.facebook.react.bridge.Callback
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.google.android.gms.internal.firebase_auth_api.u0_2
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class TypedHolderHpkeUiTest {
    /**
     * BigInteger prepends a zero byte when the top bit is set, and that byte is dropped when the
     * array outgrows the hex text. So "ff" gives [0, -1] and then [-1].
     */
    private fun hex(s: String) = BigInteger(s, 16).toByteArray().let { if (it.size * 2 > s.length) it.copyOfRange(1, it.size) else it }
    /**
     * Fits v into exactly n bytes: takeLast drops a sign byte and zeros pad the front. So a
     * 31-byte coordinate gains one leading zero for n = 32.
     */
    private fun fixed(v: BigInteger, n: Int) = v.toByteArray().takeLast(n).toByteArray().let { ByteArray(n - it.size) + it }

    @Test
    fun hpkeEncapsulateAndDecapsulateAgreeForEverySuite() {
        for ((suite, curve, size) in listOf(Triple(1, "secp256r1", 32), Triple(2, "secp384r1", 48), Triple(3, "secp521r1", 66))) {
            val gen = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec(curve)) }
            val pair = gen.generateKeyPair()
            val w = (pair.public as ECPublicKey).w
            // A leading 4 is followed by X and Y of size bytes each. This is why 2 * size + 1 is
            // expected: 65, 97 and 133 bytes.
            val pub = byteArrayOf(4) + fixed(w.affineX, size) + fixed(w.affineY, size)
            val recipient = u0_2((pair.private as ECPrivateKey).s.toByteArray(), pub)
            val sent = TypedHolder.createHmacParams(suite).a(pub)
            assertEquals(2 * size + 1, sent.b.size)
            // sent.a grows by 16 bytes per suite: 32, 48 and 64.
            assertEquals(32 + 16 * (suite - 1), sent.a.size)
            // Decapsulating sent.b with the recipient key must reproduce sent.a.
            assertArrayEquals(sent.a, TypedHolder.createHmacKey(suite).c(sent.b, recipient))
        }
        // RFC 9180 A.3.1: DHKEM(P-256, HKDF-SHA256)
        val recipient = u0_2(
            hex("f3ce7fdae57e1a310d87f1ebbde6f328be0a99cdbcadf4d6589cf29de4b8ffd2"),
            hex("04fe8c19ce0905191ebc298a9245792531f26f0cece2460639e8bc39cb7f706a826a779b4cf969b8a0e539c7f62fb3d30ad6aa8f80e30f1d128aafd68a2ce72ea0"))
        val enc = hex("04a92719c6195d5085104f469a8b9814d5838ff72b60501e2c4466e5e67b325ac98536d7b61a1af4b78e5b7f951c0900be863c403ce65c9bfcb9382657222d18c4")
        assertArrayEquals(hex("c0d4c6b69f584fcc50373fdff939af8c9e2f1525aa4f0e4fb22f4098a510591a"), TypedHolder.createHmacKey(1).c(enc, recipient))
    }

    @Test
    fun executeSetsAClickHandlerOnTheTaggedView() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val view = TouchableView(context).apply { id = 42 }
        root.addView(view)
        val got = ArrayList<Any?>()
        // When the view is clicked, the callback must receive its id 42 as the only argument.
        TypedHolder(42, 0, Callback { args -> got.addAll(args) }).execute(NativeViewHierarchyManager(root))
        view.performClick()
        assertEquals(listOf<Any?>(42), got)
    }

    private fun adapter(mode: Int, sdk: Int, context: Context?): Boolean {
        // finally resets SDK_INT to 35, so a failing creation cannot leak the level into the next
        // call.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try {
            val config = CodecConfiguration("c", MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), Format("audio/mp4a-latm"), null, null, 0)
            val created = TypedHolder(mode, 0, context).createAdapter(config)
            created.release()
            return created.isAsynchronous
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun createAdapterPicksAsyncByModeSdkAndTvFeature() {
        val context = RuntimeEnvironment.getApplication()
        // Modes 1 and 2 ignore the level: mode 1 is async even on 27 and mode 2 is sync even on
        // 35. Only mode 0 depends on it.
        assertTrue(adapter(1, 27, null))
        assertFalse(adapter(2, 35, context))
        assertTrue(adapter(0, 31, null))
        assertFalse(adapter(0, 30, context))
        // With the TV screen feature, mode 0 turns async from 28 instead of 31, but only when a
        // context is given to check it.
        shadowOf(context.packageManager).setSystemFeature("com.amazon.hardware.tv_screen", true)
        assertTrue(adapter(0, 28, context))
        assertFalse(adapter(0, 27, context))
        assertFalse(adapter(0, 30, null))
    }
}
