/*
 * Paused state of a suspending MyBooksSectionedViewModel call: one saved MutableLiveData, the step
 * label, the last resume value and the view model. Resuming stores that value and re-enters
 * refreshBookshelf with this object.
 */
package mybooks;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.rensavo.presentation.mybooks.MyBooksSectionedViewModel;

@DebugMetadata(
        c = "no.rensavo.presentation.mybooks.MyBooksSectionedViewModel",
        f = "MyBooksSectionedViewModel.kt",
        l = {198},
        m = "fetchAllUserReleases")
public final class FetchAllUserReleasesSectionedContinuation extends ContinuationImpl {
  public MutableLiveData L$0;

  public int label;
  /* synthetic */ public Object result;
  public final /* synthetic */ MyBooksSectionedViewModel this$0;

  public FetchAllUserReleasesSectionedContinuation(MyBooksSectionedViewModel this$0, Continuation<? super FetchAllUserReleasesSectionedContinuation> completionContinuation) {
    super((Continuation) completionContinuation);
    this.this$0 = this$0;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit flags a resumption without touching the step, so label 0 becomes
    // 0x80000000, which is Integer.MIN_VALUE.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.refreshBookshelf(this);
  }
}
