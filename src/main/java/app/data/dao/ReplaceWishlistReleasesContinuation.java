/*
 * Continuation that keeps replaceWishlistReleases's dao, wishlist id and releases across
 * suspensions, then resumes it with the delivered result.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

@DebugMetadata(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {190, 191}, m = "replaceWishlistReleases")
public final class ReplaceWishlistReleasesContinuation extends ContinuationImpl {
   public ReleaseDao dao;
   public String wishlistId;
   public List releases;
   public Object result;
   public int flags;

   public ReplaceWishlistReleasesContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of flags and leaves the lower bits as they were, then re-enters the
      // function with this object as its continuation.
      this.flags |= Integer.MIN_VALUE;
      return SyncApi.DefaultImpls.replaceWishlistReleases(this.dao, this.wishlistId, this.releases, this);
   }
}
