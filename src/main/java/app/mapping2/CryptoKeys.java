/*
 * Holds two byte arrays shared across the app: keyOne has 16 bytes and keyTwo has 32. Both are
 * prepared once, when the class initializes, by AesKeys.xorInto with the same 16-byte mask.
 */
package app.mapping2;

import crypto.keys.AesKeys;

public interface CryptoKeys {

  /**
   * Points at the singleton, so the arrays can be reached through the interface.
   */
  Keys keys = Keys.INSTANCE;

  final class Keys {

    public static final Keys INSTANCE = new Keys();

    public static final byte[] keyOne;

    public static final byte[] keyTwo;

    static {
      byte[] mask = new byte[16];
      byte[] shortKey = new byte[16];
      // Both keys are unmasked in place before use
      AesKeys.INSTANCE.xorInto(shortKey, mask);
      keyOne = shortKey;
      byte[] longKey = new byte[32];
      AesKeys.INSTANCE.xorInto(longKey, mask);
      keyTwo = longKey;
    }
  }
}
