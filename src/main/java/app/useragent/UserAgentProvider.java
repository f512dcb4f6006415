package app.useragent;

/**
 * Provides the {@code User-Agent} string for outgoing requests.
 */
public interface UserAgentProvider {


  /**
   * Gets the current {@code User-Agent} string.
   *
   * @return the current {@code User-Agent}.
   */
  String getUserAgent();
}
