/*
 * Static wrappers that each pass their arguments to one platform method on Window,
 * WindowInsets.Builder, NotificationManager or MediaSession.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Insets;
import android.media.session.MediaSession;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Wrappers for newer platform window, insets, notification and media session APIs.
 */
public abstract class WindowHelper {

  public static WindowInsets.Builder createInsetsBuilder() {
    return new WindowInsets.Builder();
  }

  public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets insets) {
    // The builder starts with the values of the given insets, and later setters change only the
    // builder.
    return new WindowInsets.Builder(insets);
  }

  public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setStableInsets(insets);
  }

  public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
  }

  public static void enableNavigationBarContrast(Window window) {
    window.setNavigationBarContrastEnforced(true);
  }

  public static void disableStatusBarContrast(Window window) {
    window.setStatusBarContrastEnforced(false);
  }

  public static void enableNotificationDelegate(NotificationManager manager) {
    manager.setNotificationDelegate("com.google.android.gms");
  }

  public static void disableNotificationDelegate(NotificationManager manager) {
    // Passing null clears any notification delegate set earlier.
    manager.setNotificationDelegate(null);
  }

  public static MediaSession createMediaSession(Context context, String name) {
    // The third argument is a null Bundle, so the session is created without extra session info.
    return new MediaSession(context, name, null);
  }
}
