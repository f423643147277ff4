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
   * Appearance 0 under mask 16 turns the light navigation bar flag off; only flag bits inside the
   * mask change.
   */
  public static void setNavigationBarsLight(WindowInsetsController controller) {
    // 16 = APPEARANCE_LIGHT_NAVIGATION_BARS  — mask = 16
    controller.setSystemBarsAppearance(0, 16);
  }

  public static void setStatusBarsLight(WindowInsetsController controller) {
    // APPEARANCE_LIGHT_STATUS_BARS = 8
    controller.setSystemBarsAppearance(8, 8);
  }

  /**
   * Turns the light status bar flag off and leaves every other appearance flag as it was.
   */
  public static void clearStatusBarsLight(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, 8);
  }

  public static void setNavigationBarsLightAlt(WindowInsetsController controller) {
    // Sets the light navigation bar flag; value and mask are both 16.
    controller.setSystemBarsAppearance(16, 16);
  }

  public static void resetSystemBarsAppearance(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, 0);
  }

  public static Insets getSystemBarInsets(WindowInsets insets) {
    return insets.getInsets(WindowInsets.Type.systemBars());
  }

  public static boolean bindServiceAsUser(Context context, Intent intent, k_2 connection, UserHandle user) {
    // Binds to the service as the given user instead of the calling one.
    return context.bindServiceAsUser(intent, connection, 4225, user);
  }
}
