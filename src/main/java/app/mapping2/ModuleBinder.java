package app.mapping2;

public final class ModuleBinder implements UrlCipherHolder {

  public final UrlCipher source;

  /**
   * The factory is stored directly as the cipher source.
   */
  public ModuleBinder(UrlCipherFactory factory) {
    this.source = factory;
  }
}
