package io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable {

  /**
   * Writes {@code byteCount} bytes from {@code source} to this sink.
   */
  void write(Buffer source, long byteCount) throws IOException;

  /**
   * Flushes this sink.
   */
  @Override
  void flush() throws IOException;

  /** Returns the timeout for this sink.  */
  Timeout timeout();

  /**
   * Closes this sink.
   */
  @Override
  void close() throws IOException;

}
