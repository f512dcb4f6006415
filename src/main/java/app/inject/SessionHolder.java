/*
 * Pairs a UserIdFlowFactory with a coroutine scope running on the IO dispatcher; each
 * SessionHolder builds its own scope when constructed.
 */
package app.inject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.session2.UserIdFlowFactory;

public final class SessionHolder {

  public final UserIdFlowFactory settings;
  public final CoroutineScope store;

  public SessionHolder(UserIdFlowFactory settings) {
    this.settings = settings;
    store = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
  }
}
