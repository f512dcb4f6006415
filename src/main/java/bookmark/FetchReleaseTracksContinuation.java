/*
 * Saved state for a suspended fetchReleaseTracks call on BeatBookmarkRepository: two locals, the
 * step label, the last resume value and the repository. Resuming records the value, flags the
 * label and re-enters the static method with this object.
 */
package bookmark;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "no.rensavo.data.bookmark.BeatBookmarkRepository",
        f = "BeatBookmarkRepository.kt",
        l = {188, 191, 192},
        m = "fetchReleaseTracks")
public final class FetchReleaseTracksContinuation extends ContinuationImpl {
  public Object L$0;
  public String L$1;

  public int label;
  /* synthetic */ public Object result;
  public final /* synthetic */ BeatBookmarkRepository this$0;

  public FetchReleaseTracksContinuation(BeatBookmarkRepository this$0, Continuation<? super FetchReleaseTracksContinuation> completionContinuation) {
    super((Continuation<Object>) (Continuation<?>) completionContinuation);
    this.this$0 = this$0;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // The null argument carries nothing, so this object supplies all resumed state.
    return BeatBookmarkRepository.fetchReleaseTracks(this.this$0, null, this);
  }
}
