/*
 * Suspending remote calls that fetch, create and update a user. Fetching and creating yield a
 * User, while an update completes with Unit. Every call may throw BackendException, and the update
 * can also throw JSONException while building its request.
 */
package identity;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

import backend.BackendException;

import coroutines.Continuation;

import kotlin.Unit;

public interface UserRemoteSource {

  Object getUser(
      String type,
      String identifier,
      String secret,
      Continuation<? super User> $completion)
      throws BackendException;

  Object createUser(
      String userId,
      Map<String, String> attributes,
      List<UserIdentifier> aliases,
      Map<String, String> headers,
      Continuation<? super User> $completion)
      throws BackendException;

  Object updateUser(
      String profileId,
      String lang,
      String email,
      UserUpdate userBody,
      boolean isGuest,
      UserFlag flag,
      Continuation<? super Unit> $completion)
      throws JSONException, BackendException;
}
