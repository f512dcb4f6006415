package clock;

import app.time.TimeSource;

/** Time source backed by the system clock. */
public final class SystemClock2 implements TimeSource {

  /**
   * Wall-clock milliseconds since the epoch, so the value jumps if the device time is changed.
   */
  @Override
  public long getCurrentTimeMillis() {
    return System.currentTimeMillis();
  }
}
