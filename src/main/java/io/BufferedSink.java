package io;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * A sink that keeps a buffer internally.
 */
public interface BufferedSink extends Sink, WritableByteChannel {

  /**
   * Returns this sink's internal buffer.
   */
  Buffer buffer();

  /**
   * Flushes this sink.
   */
  @Override
  void flush() throws IOException;

  /**
   * Emits buffered data.
   */
  BufferedSink emit() throws IOException;

  /**
   * Encodes the characters at `beginIndex` up to `endIndex` from
   * `string` in UTF-8 and writes it to this sink.
   */
  BufferedSink writeUtf8(int beginIndex, int endIndex, String string)
      throws IOException;


  /**
   * Encodes `string` in UTF-8 and writes it to this sink.
   */
  BufferedSink writeUtf8(String string) throws IOException;

  /**
   * Writes all bytes of `source` to this sink.
   */
  BufferedSink write(byte[] source) throws IOException;

  /**
   * Writes a byte to this sink.
   */
  BufferedSink writeByte(int b) throws IOException;

  /**
   * Writes `byteCount` bytes of `source`, starting at `offset`, to this sink.
   */
  BufferedSink write(int offset, byte[] source, int byteCount)
      throws IOException;

  /**
   * Writes a short value to this sink.
   */
  BufferedSink writeShort(int s) throws IOException;

  /**
   * Writes the bytes of `byteString` to this sink.
   */
  BufferedSink write(ByteString byteString) throws IOException;

  /**
   * Writes an int value to this sink.
   */
  BufferedSink writeInt(int i) throws IOException;

  /**
   * Writes `s` as a decimal string to this sink.
   */
  BufferedSink writeDecimalLong(long s) throws IOException;

  /**
   * Writes `value` as an unsigned hexadecimal string to this sink.
   */
  BufferedSink writeHexadecimalUnsignedLong(long value) throws IOException;
}
