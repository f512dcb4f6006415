/*
 * Saves the progress of a suspended fetchTracksProgresses call on ReleaseRepositoryImpl. L$0 and
 * L$1 keep values needed after a resume, result takes the value the call is resumed with, and
 * label records which suspension point to continue from.
 */
package app.release2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: BeatReleaseRepository.kt */
@DebugMetadata(c = "no.rensavo.data.release.BeatReleaseRepository", f = "BeatReleaseRepository.kt", l = {584, 585}, m = "fetchTracksProgresses")
public final class FetchTracksProgressesContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object result;
    public final ReleaseRepositoryImpl this$0;
    public int label;

    public FetchTracksProgressesContinuation(Continuation $completion, ReleaseRepositoryImpl releaseRepositoryImpl) {
        super($completion);
        this.this$0 = releaseRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the call as a resume of this same continuation.
        this.label |= Integer.MIN_VALUE;
        // fetchTracksProgresses resumes from this object's saved fields.
        return this.this$0.fetchTracksProgresses(null, null, this);
    }
}
