/*
 * Four sign-in routes (OpenID handle, user name and password, access token for a target user,
 * MSISDN with verification code), each giving a Result of OAuthCredential.
 */
package app.auth5;

import app.auth.OAuthCredential;

import result.Result;

public interface RequestFactory {
	Result<OAuthCredential> authenticateWithOpenIdHandle(String handle);

	Result<OAuthCredential> authenticateWithUserName(String userName, String password);

	Result<OAuthCredential> authenticateWithAccessToken(String accessToken, String targetUserId);

	Result<OAuthCredential> authenticateWithMsisdn(String msisdn, String verificationCode);
}
