/*
 * Paused state of a suspending MyBooksExpandedViewModel call: one saved MutableLiveData, the step
 * label, the last resume value and the view model. Resuming records that value and re-enters
 * clearHistory with this object.
 */
package mybooks;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.rensavo.presentation.mybooks.MyBooksExpandedViewModel;

@DebugMetadata(
        c = "no.rensavo.presentation.mybooks.MyBooksExpandedViewModel",
        f = "MyBooksExpandedViewModel.kt",
        l = {183},
        m = "fetchUserFeatures")
public final class FetchUserFeaturesExpandedContinuation extends ContinuationImpl {
  public MutableLiveData L$0;

  public int label;
  /* synthetic */ public Object result;
  public final /* synthetic */ MyBooksExpandedViewModel this$0;

  public FetchUserFeaturesExpandedContinuation(Continuation completionContinuation, MyBooksExpandedViewModel viewModel) {
    super(completionContinuation);
    this.this$0 = viewModel;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    this.result = obj;
    // The OR flags a resumption in the sign bit and preserves the step, so label 0 becomes
    // 0x80000000.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.clearHistory(this);
  }
}
