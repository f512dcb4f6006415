package io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that keeps a buffer internally.
 */
public interface BufferedSource extends Source, ReadableByteChannel {

  /**
   * Returns this source's internal buffer.
   */
  Buffer buffer();

  /**
   * Returns true if there are no more bytes in this source.
   */
  boolean exhausted() throws IOException;

  /**
   * Requires at least `byteCount` bytes to be buffered.
   */
  void require(long byteCount) throws IOException;

  /**
   * Returns true when at least `byteCount` bytes could be buffered.
   */
  boolean request(long byteCount) throws IOException;

  /**
   * Removes a byte from this source and returns it.
   */
  byte readByte() throws IOException;

  /**
   * Removes a short from this source and returns it.
   */
  short readShort() throws IOException;

  /** Removes an int from this source and returns it.  */
  int readInt() throws IOException;

  /** Removes a long from this source and returns it.  */
  long readLong() throws IOException;

  /**
   * Returns an input stream that reads from this source.
   */
  InputStream inputStream();

  /**
   * Removes all bytes from this source and writes them to `sink`.
   */
  long readAll(BufferedSink sink) throws IOException;

  /**
   * Skips `byteCount` bytes.
   */
  void skip(long byteCount) throws IOException;

  /** Returns the index of an element of `targetBytes` in this source.  */
  long indexOfElement(ByteString targetBytes) throws IOException;

  /**
   * Returns true if the bytes of this source starting at `offset` equal `bytes`.
   */
  boolean rangeEquals(long offset, ByteString bytes) throws IOException;

  /**
   * Reads a line of text from this source.
   */
  String readUtf8Line() throws IOException;

  /**
   * Removes all bytes from this source, decodes them with `charset`, and returns the string.
   */
  String readString(Charset charset) throws IOException;

  /** Removes `byteCount` bytes from this and returns them as a byte string.  */
  ByteString readByteString(long byteCount) throws IOException;

  /**
   * Returns the index of `bytes` in this source.
   */
  long indexOf(ByteString bytes) throws IOException;

  /**
   * Selects one of `options` from the start of this source and returns its index.
   */
  int select(Options options) throws IOException;

  /**
   * Removes all remaining bytes from this and returns a byte array containing those bytes.
   */
  byte[] readByteArray() throws IOException;

  /**
   * Reads bytes from this source into `sink`.
   */
  int read(byte[] sink) throws IOException;

  /**
   * Removes `byteCount` bytes from this source and decodes them as UTF-8.
   */
  String readUtf8(long byteCount) throws IOException;

}
