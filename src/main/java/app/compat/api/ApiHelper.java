/*
 * Static wrappers for newer platform methods covering text metrics, menu shortcut configuration,
 * Icon fields, display cutout safe insets, long version codes, ICU digit strings and async
 * Handlers. Each passes its argument to the one method named in its doc comment and returns that
 * method's result unchanged.
 */
package app.compat.api;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.h0_2;

/**
 * Wrappers for newer platform APIs called by this app.
 */
public abstract class ApiHelper {

  /** TextView.getTextMetricsParams() */
  public static PrecomputedText.Params getTextMetricsParams(h0_2 v) {
    return v.getTextMetricsParams();
  }

  /** TextView.setFirstBaselineToTopHeight(int) */
  public static void setFirstBaselineToTopHeight(TextView view, int px) {
    view.setFirstBaselineToTopHeight(px);
  }

  /** ViewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent() */
  public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration config) {
    return config.shouldShowMenuShortcutsWhenKeyboardPresent();
  }

  /** Icon.getResId() */
  public static int getIconResId(Object icon) {
    // The Object parameter is cast to Icon, so any other type throws ClassCastException. getResId
    // and getResPackage throw IllegalStateException unless the icon is a resource icon.
    return ((Icon) icon).getResId();
  }

  /** Icon.getResPackage() */
  public static String getIconResPackage(Object icon) {
    return ((Icon) icon).getResPackage();
  }

  /** Icon.getUri() */
  public static Uri getIconUri(Object icon) {
    return ((Icon) icon).getUri();
  }

  /** Icon.getType() */
  public static int getIconType(Object icon) {
    return ((Icon) icon).getType();
  }

  /** DisplayCutout.getSafeInsetLeft() */
  public static int getSafeInsetLeft(DisplayCutout cutout) {
    // Safe insets are in pixels and are 0 on a side the cutout does not reach.
    return cutout.getSafeInsetLeft();
  }

  /** DisplayCutout.getSafeInsetTop() */
  public static int getSafeInsetTop(DisplayCutout cutout) {
    return cutout.getSafeInsetTop();
  }

  /** DisplayCutout.getSafeInsetRight() */
  public static int getSafeInsetRight(DisplayCutout cutout) {
    return cutout.getSafeInsetRight();
  }

  /** DisplayCutout.getSafeInsetBottom() */
  public static int getSafeInsetBottom(DisplayCutout cutout) {
    return cutout.getSafeInsetBottom();
  }

  /** PackageInfo.getLongVersionCode() */
  public static long getLongVersionCode(PackageInfo pkg) {
    // The major version code is in the upper 32 bits and versionCode is in the lower 32 bits.
    return pkg.getLongVersionCode();
  }

  /** DecimalFormatSymbols.getDigitStrings() */
  public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
    // Returns ten strings, one for each digit from zero to nine.
    return symbols.getDigitStrings();
  }

  /** Handler.createAsync(Looper) */
  public static Handler createAsyncHandler(Looper looper) {
    // Messages posted through this Handler are asynchronous, so sync barriers do not hold them
    // back.
    return Handler.createAsync(looper);
  }

  /** Handler.createAsync(Looper) */
  public static Handler createAsyncHandlerCompat(Looper looper) {
    // Same call as createAsyncHandler, so it returns the same kind of Handler.
    return Handler.createAsync(looper);
  }
}
