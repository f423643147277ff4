// Stand-in for ExoPlayer 2's SeekMap: only the members this app calls.
package com.google.android.exoplayer2.extractor;

public interface SeekMap {
  boolean isSeekable();

  long getDurationUs();

  /** A seek map of a stream that cannot be seeked. */
  class Unseekable implements SeekMap {
    private final long durationUs;

    public Unseekable(long durationUs) {
      this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
      return false;
    }

    @Override
    public long getDurationUs() {
      return durationUs;
    }
  }
}
