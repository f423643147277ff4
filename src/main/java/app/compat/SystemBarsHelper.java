package app.compat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.UserHandle;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.google.android.gms.common.internal.k_2;

/**
 * Wrappers for newer platform system bar, insets and service binding APIs.
 */
public abstract class SystemBarsHelper {

  /**
   * Appearance 0 under the light navigation bar mask turns that flag off; only flag bits inside the
   * mask change.
   */
  public static void clearNavigationBarsLight(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
  }

  public static void setStatusBarsLight(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }

  /**
   * Turns the light status bar flag off and leaves every other appearance flag as it was.
   */
  public static void clearStatusBarsLight(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }

  public static void setNavigationBarsLight(WindowInsetsController controller) {
    // Sets the light navigation bar flag; value and mask are both that flag.
    controller.setSystemBarsAppearance(
        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
  }

  public static void resetSystemBarsAppearance(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, 0);
  }

  public static Insets getSystemBarInsets(WindowInsets insets) {
    return insets.getInsets(WindowInsets.Type.systemBars());
  }

  public static boolean bindServiceAsUser(Context context, Intent intent, k_2 connection, UserHandle user) {
    // Binds to the service as the given user instead of the calling one.
    return context.bindServiceAsUser(
        intent,
        connection,
        Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY | Context.BIND_INCLUDE_CAPABILITIES,
        user);
  }
}
