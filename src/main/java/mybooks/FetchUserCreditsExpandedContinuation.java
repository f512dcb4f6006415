/*
 * Paused state of a suspending MyBooksExpandedViewModel call with two saved locals, the step
 * label, the last resume value and the view model. Resuming records that value and re-enters
 * syncBooks with this object.
 */
package mybooks;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.rensavo.presentation.mybooks.MyBooksExpandedViewModel;

@DebugMetadata(
        c = "no.rensavo.presentation.mybooks.MyBooksExpandedViewModel",
        f = "MyBooksExpandedViewModel.kt",
        l = {177, 177},
        m = "fetchUserCredits")
public final class FetchUserCreditsExpandedContinuation extends ContinuationImpl {
  public Object L$0;
  public Object L$1;

  public int label;
  /* synthetic */ public Object result;
  public final /* synthetic */ MyBooksExpandedViewModel this$0;

  public FetchUserCreditsExpandedContinuation(Continuation completionContinuation, MyBooksExpandedViewModel viewModel) {
    super(completionContinuation);
    this.this$0 = viewModel;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit flags a resumption and the step stays readable, so label 2 becomes 0x80000002.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.syncBooks(this);
  }
}
