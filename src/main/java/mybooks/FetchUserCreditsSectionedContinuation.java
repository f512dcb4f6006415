/*
 * Paused state of a suspending MyBooksSectionedViewModel call with two saved locals, the step
 * label, the last resume value and the view model. Resuming records that value and re-enters
 * loadPageContent with this object.
 */
package mybooks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.rensavo.presentation.mybooks.MyBooksSectionedViewModel;

@DebugMetadata(
        c = "no.rensavo.presentation.mybooks.MyBooksSectionedViewModel",
        f = "MyBooksSectionedViewModel.kt",
        l = {224, 224},
        m = "fetchUserCredits")
public final class FetchUserCreditsSectionedContinuation extends ContinuationImpl {
  public Object L$0;
  public Object L$1;

  public int label;
  /* synthetic */ public Object result;
  public final /* synthetic */ MyBooksSectionedViewModel this$0;

  public FetchUserCreditsSectionedContinuation(MyBooksSectionedViewModel this$0, Continuation<? super FetchUserCreditsSectionedContinuation> completionContinuation) {
    super((Continuation) completionContinuation);
    this.this$0 = this$0;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks a resumption and keeps the step in the low bits, so label 1
    // becomes 0x80000001.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.loadPageContent(this);
  }
}
