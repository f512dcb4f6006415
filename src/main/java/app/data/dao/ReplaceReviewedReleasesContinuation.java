/*
 * Holds the suspended state of replaceReviewedReleases. The dao, owner id and release list are
 * kept in its fields across suspension, and invokeSuspend re-enters the function with this same
 * object.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

@DebugMetadata(
        c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls",
        f = "ReleaseDao.kt",
        l = {216, 217, 218},
        m = "replaceReviewedReleases"
)
public final class ReplaceReviewedReleasesContinuation extends ContinuationImpl {
  // Resume point of the re-entered function.
  public int label;

  // The value the coroutine was resumed with, stored before re-entry.
  public Object result;

  public ReleaseDao dao;

  public String ownerId;

  public List releases;

  public ReplaceReviewedReleasesContinuation(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the highest bit of label and leaves the lower bits intact before passing this
    // continuation back in.
    this.label |= Integer.MIN_VALUE;
    return SyncApi.DefaultImpls.replaceReviewedReleases(this.dao, this.ownerId, this.releases, this);
  }
}
