/*
 * Holds the suspended state of LibrarySync.updateReleaseGroup, so the call can stop at a
 * suspension point and carry on later. label marks the resume point, and invokeSuspend feeds the
 * outcome back by calling updateReleaseGroup again with this continuation.
 */
package app.useractions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsSynchronizer", f = "UserActionsSynchronizer.kt", l = {206, 208, 212}, m = "patchUserReleaseGroup-seVP0i4")
public final class PatchReleaseGroupContinuation extends ContinuationImpl {
    // A saved LibrarySync reference, kept apart from the final synchronizer that receives each
    // resume call.
    public LibrarySync sync;
    public String groupId;
    public Object response;
    public Object item;
    public long timestamp;
    public Object result;
    public int label;
    public final LibrarySync synchronizer;

    public PatchReleaseGroupContinuation(LibrarySync synchronizer, Continuation<? super PatchReleaseGroupContinuation> completion) {
        super((Continuation) completion);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        return this.synchronizer.updateReleaseGroup(null, null, 0, null, (Continuation) this);
    }
}
