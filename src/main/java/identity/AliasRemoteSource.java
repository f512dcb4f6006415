/*
 * Suspending remote calls that set or delete a user alias given by type, value and language. Both
 * may throw BackendException, and setting an alias yields a string map.
 */
package identity;

import java.util.Map;

import backend.BackendException;

import coroutines.Continuation;

import kotlin.Unit;

public interface AliasRemoteSource {

  Object setAlias(
      String aliasType,
      String aliasValue,
      String lang,
      Map<String, String> headers,
      Continuation<? super Map<String, String>> $completion)
      throws BackendException;

  Object deleteAlias(
      String aliasType,
      String aliasValue,
      String lang,
      String aliasId,
      Continuation<? super Unit> $completion)
      throws BackendException;
}
