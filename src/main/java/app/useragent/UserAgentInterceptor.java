/*
 * OkHttp interceptor that stamps each outgoing request with a User-Agent from
 * DefaultUserAgentProvider before passing it down the chain.
 */
package app.useragent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

  public final UserAgentProvider userAgentProvider;

  public UserAgentInterceptor() {
    userAgentProvider = new DefaultUserAgentProvider();
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {

    Request.Builder builder = chain.request().newBuilder();
    // header replaces any User-Agent already on the request, and the provider is asked again for
    // every request.
    builder.header("User-Agent", userAgentProvider.getUserAgent());
    return chain.proceed(builder.build());
  }
}
