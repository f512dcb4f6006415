package io;

/**
 * Base64 alphabets.
 */
public final class Base64 {

  public static final byte[] MAP;

  static {
    ByteString emptyByteString = ByteString.EMPTY;
    // MAP[i] is the character for 6-bit value i, for example MAP[0] 'A' and MAP[63] '/'.
    MAP = ByteString.Companion.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
    // The URL-safe alphabet is encoded but not kept.
    ByteString.Companion.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
  }
}
