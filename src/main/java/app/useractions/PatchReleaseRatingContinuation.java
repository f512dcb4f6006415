/*
 * Continuation used by LibrarySync.syncRating to suspend and resume. Fields carry its values
 * between suspension points and label holds the next step; invokeSuspend records the outcome and
 * calls syncRating again, passing itself.
 */
package app.useractions;

import java.time.OffsetDateTime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsSynchronizer", f = "UserActionsSynchronizer.kt", l = {297, 299}, m = "patchReleaseRating-14S4Okg")
public final class PatchReleaseRatingContinuation extends ContinuationImpl {
    public LibrarySync sync;
    public String releaseId;
    public OffsetDateTime updatedAt;
    public long timestamp;
    public Object result;
    public int label;
    public final LibrarySync synchronizer;

    public PatchReleaseRatingContinuation(LibrarySync synchronizer, Continuation<? super PatchReleaseRatingContinuation> completion) {
        super((Continuation) completion);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        // syncRating takes three leading arguments here, all placeholders, since the state it
        // needs is read from this object.
        return this.synchronizer.syncRating(null, 0, null, (Continuation) this);
    }
}
