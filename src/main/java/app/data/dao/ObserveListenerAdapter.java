/*
 * Wraps a recent-release update as a one-argument function. Invoking it with a Continuation passes
 * the release DAO, the stored key and the stored argument to SyncApi's default putRecentRelease
 * and returns that call's result.
 */
package app.data.dao;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
public final class ObserveListenerAdapter implements Function1 {
   public final ReleaseDao database;

   public final String key;

   public final String argument;

   public ObserveListenerAdapter(ReleaseDao releaseDao, String string1, String string2) {
      super();

      this.database = releaseDao;
      this.key = string1;
      this.argument = string2;
   }

   @Override
   public final Object invoke(Object object) {
      Continuation continuation = (Continuation)object;

      ReleaseDao releaseDaoImpl = this.database;

      releaseDaoImpl.getClass();

      return SyncApi.DefaultImpls.putRecentRelease(releaseDaoImpl, this.key, this.argument, continuation);
   }
}
