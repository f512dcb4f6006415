/*
 * Continuation object for DefaultReportDispatcher.dispatchPendingReports. When resumed, it stores
 * the result, flags its label and calls that method again with itself, so the method can carry on
 * from where it stopped.
 */
package app.dispatch2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.sdk.android.report.dispatcher.data.dispatcher.DefaultReportDispatcher", f = "DefaultReportDispatcher.kt", l = {25}, m = "dispatchPendingReports")
public final class DispatchPendingContinuation extends ContinuationImpl {
    public DefaultReportDispatcher dispatcher;
    public DefaultReportDispatcher pendingDispatcher;
    public Object result;
    public final DefaultReportDispatcher owner;
    public int label;

    public DispatchPendingContinuation(DefaultReportDispatcher defaultReportDispatcher, Continuation<? super DispatchPendingContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = defaultReportDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets the called method tell a resumption of this object
        // apart from a first call, and reuse the object rather than wrap it.
        label |= Integer.MIN_VALUE;
        return owner.dispatchPendingReports(this);
    }
}
