/*
 * Continuation for LibrarySync.saveBookmarkStatus: its fields keep that method's values across
 * suspension points, and label holds where it stopped. Each resume goes through invokeSuspend,
 * which re-enters the method with this object.
 */
package app.useractions;

import java.time.OffsetDateTime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import release2.ReleaseRemoteDataSource;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsSynchronizer", f = "UserActionsSynchronizer.kt", l = {193, 191}, m = "patchRelease-seVP0i4")
public final class PatchReleaseContinuation extends ContinuationImpl {
    public long timestamp;
    public OffsetDateTime updatedAt;
    public ReleaseRemoteDataSource release;
    public String releaseName;
    public Object result;
    public int label;
    // The LibrarySync whose saveBookmarkStatus is re-entered on each resume.
    public final LibrarySync synchronizer;

    public PatchReleaseContinuation(LibrarySync synchronizer, Continuation<? super PatchReleaseContinuation> completion) {
        super((Continuation) completion);
        this.synchronizer = synchronizer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine.
        this.label |= 0x80000000;
        // The null and zero arguments are placeholders; given this continuation with the flag set,
        // the method restores its state from the fields instead.
        return this.synchronizer.saveBookmarkStatus(null, null, 0, null, (Continuation) this);
    }
}
