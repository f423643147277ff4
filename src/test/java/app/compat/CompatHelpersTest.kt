/*
 * Calls the SystemBarsHelper, WindowHelper and ApiHelper wrappers against Robolectric framework
 * objects and checks the visible effect of each call on the window, the insets controller or the
 * notification manager, or the platform value it reads. The system-bar steps run in a fixed order,
 * so each assertion sees the flags that the calls before it left.
 */
package app.compat

import android.app.Activity
import android.app.NotificationManager
import android.content.pm.PackageInfo
import android.graphics.Insets
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Looper
import android.view.DisplayCutout
import android.view.WindowInsets
import android.view.WindowInsetsController
import app.compat.api.ApiHelper
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompatHelpersTest {
    @Test
    fun systemBarAppearanceAndInsets() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        val controller = window.insetsController!!
        // Masks the appearance down to the light status bit (8) and the light navigation bit (16),
        // so each assertion compares only these two flags.
        fun light() = controller.systemBarsAppearance and
            (WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
        SystemBarsHelper.setStatusBarsLight(controller)
        // Turns on the light navigation bit directly, without the helper, so the helper's clear
        // below works on a flag it did not set.
        controller.setSystemBarsAppearance(16, 16)
        SystemBarsHelper.clearNavigationBarsLight(controller)
        // 8 remains: clearNavigationBarsLight removed only bit 16 and kept the status bit that
        // setStatusBarsLight set.
        assertEquals(8, light())
        SystemBarsHelper.clearStatusBarsLight(controller)
        assertEquals(0, light())
        controller.setSystemBarsAppearance(0, 16)
        SystemBarsHelper.setNavigationBarsLight(controller)
        SystemBarsHelper.resetSystemBarsAppearance(controller)
        // The navigation bit set just before is still present after resetSystemBarsAppearance, so
        // this reset leaves it in place.
        assertEquals(16, light())

        val bars = Insets.of(1, 2, 3, 4)
        // Gesture insets get a different value, so the assertion shows that getSystemBarInsets
        // reads only the system-bars type.
        val insets = WindowHelper.createInsetsBuilder()
            .setInsets(WindowInsets.Type.systemBars(), bars)
            .setInsets(WindowInsets.Type.systemGestures(), Insets.of(9, 9, 9, 9)).build()
        assertEquals(bars, SystemBarsHelper.getSystemBarInsets(insets))
        // A builder started from existing insets must rebuild an equal object.
        assertEquals(insets, WindowHelper.createInsetsBuilderFrom(insets).build())

        // One bar is enabled and the other disabled, so the two assertions show that each helper
        // changes only its own bar's contrast flag.
        WindowHelper.enableNavigationBarContrast(window)
        WindowHelper.disableStatusBarContrast(window)
        assertTrue(window.isNavigationBarContrastEnforced)
        assertFalse(window.isStatusBarContrastEnforced)
    }

    @Test
    fun notificationDelegateMediaSessionAndPlatformValues() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        // Enabling sets the delegate package that is read back; disabling leaves no delegate.
        WindowHelper.enableNotificationDelegate(manager)
        assertEquals("com.google.android.gms", manager.notificationDelegate)
        WindowHelper.disableNotificationDelegate(manager)
        assertNull(manager.notificationDelegate)

        val icon = Icon.createWithResource("pkg.x", 7)
        assertEquals(listOf<Any?>(Icon.TYPE_RESOURCE, 7, "pkg.x"),
            listOf(ApiHelper.getIconType(icon), ApiHelper.getIconResId(icon), ApiHelper.getIconResPackage(icon)))
        val uri = Uri.parse("content://x/1")
        assertEquals(uri, ApiHelper.getIconUri(Icon.createWithContentUri(uri)))
        val cutout = DisplayCutout(Insets.of(1, 2, 3, 4), null, null, null, null)
        assertEquals(listOf(1, 2, 3, 4), listOf(ApiHelper.getSafeInsetLeft(cutout), ApiHelper.getSafeInsetTop(cutout),
            ApiHelper.getSafeInsetRight(cutout), ApiHelper.getSafeInsetBottom(cutout)))
        // (1L shl 32) or 5 is 4294967301, so the helper must return the full long version code
        // with its high 32 bits kept.
        assertEquals(4294967301L, ApiHelper.getLongVersionCode(PackageInfo().apply { longVersionCode = (1L shl 32) or 5 }))
        // For the US locale the digit strings come back as "0" through "9" in order.
        assertEquals((0..9).map { "$it" }, ApiHelper.getDigitStrings(DecimalFormatSymbols(Locale.US)).toList())
        // The created handler runs on the looper it was given.
        assertSame(Looper.getMainLooper(), ApiHelper.createAsyncHandler(Looper.getMainLooper()).looper)
    }
}
