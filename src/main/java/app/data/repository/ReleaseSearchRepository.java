/*
 * Obtains fresh OAuth credentials for a stored one by running a suspending auth job on the calling
 * thread with runBlocking. load picks a guest job when the credential has no user id and a
 * refresh-token job otherwise. The expected failure cases come back as Result.Error values instead
 * of being thrown.
 */
package app.data.repository;

import api.errors.MissingRefreshTokenException;
import api.errors.UnexpectedAuthResultException;

import app.auth.OAuthCredential;

import gateway.AuthLoader;

import kotlin.coroutines.EmptyCoroutineContext;

import app.auth.AuthApiClient;

import result.Result;

import kotlinx.coroutines.BuildersKt;

public final class ReleaseSearchRepository implements AuthLoader {
    public final AuthApiClient remoteSource;

    public ReleaseSearchRepository(final AuthApiClient remoteSource) {
        this.remoteSource = remoteSource;
    }

    @Override
    public final Result<OAuthCredential> load(final OAuthCredential oAuthCredential) {
        try {
            Result result;
            // A null credential skips straight to the UnexpectedAuthResultException error below.
            if (oAuthCredential != null) {
                final EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                final String userId = oAuthCredential.getUserId();
                if (userId == null) {
                    // runBlocking holds the caller until the job finishes.
                    result = (Result) BuildersKt.runBlocking(context, (scope, continuation) -> new GuestAuthJob(this).authenticate(continuation));
                }
                else {
                    final String refreshToken = oAuthCredential.getRefreshToken();
                    if (refreshToken == null) {
                        // A user id without a refresh token cannot be refreshed, so no job runs.
                        return new Result.Error(new MissingRefreshTokenException());
                    }
                    result = (Result) BuildersKt.runBlocking(context, (scope, continuation) -> new RefreshTokenAuthJob(this, refreshToken, userId).authenticate(continuation));
                }
                // A null job result also ends as UnexpectedAuthResultException.
                if (result != null) {
                    return result;
                }
            }
            result = new Result.Error(new UnexpectedAuthResultException());
            return result;
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the blocking call unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
