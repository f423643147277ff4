// Stand-in for ExoPlayer 2's ParsableByteArray: the same working buffer as Media3's.
package com.google.android.exoplayer2.util;

public class ParsableByteArray extends androidx.media3.common.util.ParsableByteArray {
  public ParsableByteArray() {}

  public ParsableByteArray(int limit) {
    super(limit);
  }
}
