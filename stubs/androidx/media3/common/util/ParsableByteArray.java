// Stand-in for AndroidX Media3's ParsableByteArray: a working byte buffer with a read position and a limit.
package androidx.media3.common.util;

public class ParsableByteArray {
  private byte[] data;
  private int position;
  private int limit;

  public ParsableByteArray() {
    data = Util.EMPTY_BYTE_ARRAY;
  }

  public ParsableByteArray(int limit) {
    this.data = new byte[limit];
    this.limit = limit;
  }

  /** Resets the position to zero and the limit to {@code limit}, growing the array if needed. */
  public void reset(int limit) {
    reset(data.length < limit ? new byte[limit] : data, limit);
  }

  public void reset(byte[] data) {
    reset(data, data.length);
  }

  public void reset(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
    position = 0;
  }

  public byte[] getData() {
    return data;
  }

  public int bytesLeft() {
    return limit - position;
  }

  public int limit() {
    return limit;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    Assertions.checkArgument(position >= 0 && position <= limit);
    this.position = position;
  }
}
