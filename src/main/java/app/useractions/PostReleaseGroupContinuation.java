/*
 * Suspension state for LibrarySync.syncReleaseGroup, with fields for the group id, response,
 * update time, name and timestamp kept while suspended. label records the suspension point;
 * invokeSuspend stores the outcome and runs syncReleaseGroup again with this continuation.
 */
package app.useractions;

import java.time.OffsetDateTime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsSynchronizer", f = "UserActionsSynchronizer.kt", l = {320, 322, 326, 328}, m = "postReleaseGroup-seVP0i4")
public final class PostReleaseGroupContinuation extends ContinuationImpl {
    public LibrarySync sync;
    public String groupId;
    public Object response;
    public OffsetDateTime updatedAt;
    public String name;
    public long timestamp;
    public Object result;
    public int label;
    public final LibrarySync synchronizer;

    public PostReleaseGroupContinuation(LibrarySync synchronizer, Continuation<? super PostReleaseGroupContinuation> completion) {
        super((Continuation) completion);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        // Only the continuation argument matters on re-entry; the nulls and zero are placeholders.
        return this.synchronizer.syncReleaseGroup(null, null, 0, null, (Continuation) this);
    }
}
