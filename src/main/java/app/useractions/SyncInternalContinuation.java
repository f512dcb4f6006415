/*
 * Continuation for LibrarySync.refreshAll, which can suspend partway through a collection. L$0 to
 * L$5 keep its values, among them an Iterator and a Collection, so a resumed call can carry on
 * with the remaining elements; label marks the step and invokeSuspend re-enters refreshAll with
 * this object.
 */
package app.useractions;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import result.Result;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsSynchronizer", f = "UserActionsSynchronizer.kt", l = {123, 124, 130, 131, 135, 139}, m = "syncInternal")
public final class SyncInternalContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Result L$2;
    public Object L$3;
    public Iterator L$4;
    public Collection L$5;
    public long timestamp;
    public Object result;
    public int label;
    public final LibrarySync synchronizer;

    public SyncInternalContinuation(LibrarySync synchronizer, Continuation<? super SyncInternalContinuation> completion) {
        super((Continuation) completion);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        // The null first argument is a placeholder; refreshAll takes its state from this
        // continuation.
        return this.synchronizer.refreshAll(null, (Continuation) this);
    }
}
