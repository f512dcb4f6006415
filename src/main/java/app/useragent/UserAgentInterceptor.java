package app.useragent;

import java.io.IOException;

import net.Interceptor;
import net.Request;
import net.Response;
import chain.Chain;

public final class UserAgentInterceptor implements Interceptor {

  public final UserAgentProvider userAgentProvider;

  /**
   * Always uses the default provider; this class offers no way to supply another.
   */
  public UserAgentInterceptor() {
    userAgentProvider = new DefaultUserAgentProvider();
  }

  @Override
  public final Response intercept(Chain chain) throws IOException {

    Request.Builder builder = chain.request.newBuilder();
    // The value is read for every request, so the provider's current string is always sent.
    builder.header("User-Agent", userAgentProvider.getUserAgent());
    return chain.proceed(builder.build());
  }
}
