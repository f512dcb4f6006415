package io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {

  /**
   * Reads up to {@code byteCount} bytes from this source into {@code sink}.
   */
  long read(Buffer sink, long byteCount) throws IOException;

  /** Returns the timeout for this source.  */
  Timeout timeout();
}
