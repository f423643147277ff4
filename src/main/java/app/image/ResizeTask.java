/*
 * Moves one call to ImageResizerModule.a onto a React Native GuardedAsyncTask. The constructor
 * stores the paths, size limits, format, quality, rotation, EXIF flag, options and both callbacks.
 * The background method passes all of them, along with the module, in one call. An IOException
 * from that call is reported through the error callback.
 */
package app.image;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.GuardedAsyncTask;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import fr.bamlab.rnimageresizer.ImageResizerModule;

import java.io.IOException;

public final class ResizeTask extends GuardedAsyncTask<Void, Void> {

  public final ImageResizerModule module;

  public final String sourcePath;
  public final int maxWidth;
  public final int maxHeight;
  public final String format;
  public final int quality;
  public final int rotation;
  public final String outputPath;
  public final boolean keepExif;
  public final ReadableMap options;
  public final Callback successCallback;
  public final Callback errorCallback;

  public ResizeTask(
      ImageResizerModule module,
      ReactApplicationContext context,
      String sourcePath,
      int maxWidth,
      int maxHeight,
      String format,
      int quality,
      int rotation,
      String outputPath,
      boolean keepExif,
      ReadableMap options,
      Callback successCallback,
      Callback errorCallback) {

    // The context goes only to the GuardedAsyncTask base and is not kept in this class.
    super(context);
    this.module = module;
    this.sourcePath = sourcePath;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.format = format;
    this.quality = quality;
    this.rotation = rotation;
    this.outputPath = outputPath;
    this.keepExif = keepExif;
    this.options = options;
    this.successCallback = successCallback;
    this.errorCallback = errorCallback;
  }

  @Override
  public final void doInBackgroundGuarded(Void... params) {
    try {
      ImageResizerModule.a(
          module,
          sourcePath,
          maxWidth,
          maxHeight,
          format,
          quality,
          rotation,
          outputPath,
          keepExif,
          options,
          successCallback,
          errorCallback);
    } catch (IOException e) {
      // Only IOException is caught here, and its message may be null. The success callback is
      // never invoked here; it is only passed along. Other exceptions leave this method and go to
      // the base class.
      errorCallback.invoke(e.getMessage());
    }
  }
}
