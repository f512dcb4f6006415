package app.useragent;

/**
 * The platform's own user agent (the {@code http.agent} system property).
 */
public final class DefaultUserAgentProvider implements UserAgentProvider {

  @Override
  public String getUserAgent() {
    return System.getProperty("http.agent", "");
  }
}
