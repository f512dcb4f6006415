/*
 * Holds the paused state of a suspending BeatBookmarkRepository call: six saved locals, the step
 * label, the value it was last resumed with, and the owning repository. Resuming stores that value
 * and re-enters the repository through submitUpdate with this object.
 */
package bookmark;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.rensavo.data.common.model.dto.BookmarkDto;

@DebugMetadata(
        c = "no.rensavo.data.bookmark.BeatBookmarkRepository",
        f = "BeatBookmarkRepository.kt",
        l = {118, 120, 121, 126, 127, 131},
        m = "createBookmark")
public final class CreateBookmarkContinuation extends ContinuationImpl {
  public Object L$0;
  public String L$1;
  public String L$2;
  public Object L$3;
  public Object L$4;
  public BookmarkDto L$5;

  public int label;
  /* synthetic */ public Object result;
  public final /* synthetic */ BeatBookmarkRepository this$0;

  public CreateBookmarkContinuation(BeatBookmarkRepository this$0, Continuation<? super CreateBookmarkContinuation> completionContinuation) {
    super((Continuation) completionContinuation);
    this.this$0 = this$0;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    this.result = obj;
    // ORing in the sign bit marks a resumption and keeps the step number in the low bits, so label
    // 3 becomes 0x80000003.
    this.label |= Integer.MIN_VALUE;
    // The nulls carry no data, so only this object carries state into the call.
    return this.this$0.submitUpdate(null, null, null, null, this);
  }
}
