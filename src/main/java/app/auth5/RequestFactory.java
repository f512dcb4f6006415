package app.auth5;

import app.auth.OAuthCredential;

import result.Result;

/**
 * Every lookup returns its OAuthCredential inside a Result, so callers must check for failure.
 */
public interface RequestFactory {
	Result<OAuthCredential> findByKey(String apiKey);

	Result<OAuthCredential> findByKeyAndLocale(String apiKey, String accessToken);

	Result<OAuthCredential> findByKeyAndRegion(String refreshToken, String deviceId);

	Result<OAuthCredential> findByKeyAndSource(String jsonArray, String jsonObject);
}
