/*
 * Continuation through which LibrarySync.updateRating suspends and resumes. The fields keep its
 * values across suspension, label records the step, and invokeSuspend hands the outcome back by
 * calling updateRating once more with this object.
 */
package app.useractions;

import java.time.OffsetDateTime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsSynchronizer", f = "UserActionsSynchronizer.kt", l = {267, 269, 277}, m = "postReleaseRating-seVP0i4")
public final class PostReleaseRatingContinuation extends ContinuationImpl {
    public LibrarySync sync;
    public String releaseId;
    public Object response;
    public OffsetDateTime updatedAt;
    public long timestamp;
    public Object result;
    public int label;
    // Receiver of the re-entry call; sync, by contrast, is a non-final field filled in as a saved
    // value.
    public final LibrarySync synchronizer;

    public PostReleaseRatingContinuation(LibrarySync synchronizer, Continuation<? super PostReleaseRatingContinuation> completion) {
        super((Continuation) completion);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        return this.synchronizer.updateRating(null, null, 0, null, (Continuation) this);
    }
}
