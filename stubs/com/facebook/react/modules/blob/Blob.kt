// Stand-in for React Native's blob module: only the members this app calls.
package com.facebook.react.modules.blob

import android.os.ParcelFileDescriptor
import com.facebook.react.bridge.ReactContext

class BlobModule

class BlobCollector {
  companion object {
    @JvmStatic fun a(context: ReactContext, module: BlobModule) {}
  }
}

class BlobProvider {
  companion object {
    /** Writes the blob's bytes into the pipe and closes it. */
    @JvmStatic fun a(output: ParcelFileDescriptor, data: ByteArray) {
      ParcelFileDescriptor.AutoCloseOutputStream(output).use { it.write(data) }
    }
  }
}
