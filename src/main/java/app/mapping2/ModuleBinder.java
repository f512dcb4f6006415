/*
 * Implements UrlCipherHolder around a UrlCipherFactory. Each encrypt or decrypt call builds a
 * one-off coroutine object holding this binder, the track id and the URL, then returns its String
 * result directly.
 */
package app.mapping2;

import kotlinx.coroutines.GlobalScope;

public final class ModuleBinder implements UrlCipherHolder {

  public final UrlCipher source;

  public ModuleBinder(UrlCipherFactory factory) {
    this.source = factory;
  }

  @Override
  public UrlCipher getCipherFactory() {
    return source;
  }

  /** The scope only names the log entry of a failure. */
  @Override
  public String encryptUrl(String trackId, String url) {
    return new EncryptUrlCoroutine(this, trackId, url).encrypt(GlobalScope.INSTANCE);
  }

  @Override
  public String decryptUrl(String trackId, String url) {
    return new DecryptUrlCoroutine(this, trackId, url).decrypt(GlobalScope.INSTANCE);
  }
}
