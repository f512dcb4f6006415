/*
 * Keeps the state of a suspended call on ReleaseRepositoryImpl across its suspension points. L$0
 * to L$3 hold values the method needs after it resumes, result receives the value each resume
 * delivers, and label selects where execution continues.
 */
package app.release2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: BeatReleaseRepository.kt */
@DebugMetadata(c = "no.rensavo.data.release.BeatReleaseRepository", f = "BeatReleaseRepository.kt", l = {493, 498}, m = "fetchReleaseFeatures")
public final class FetchReleaseFeaturesContinuation extends ContinuationImpl {
    public Object L$0;
    public List L$1;
    public String L$2;
    public String L$3;
    public Object result;
    public final ReleaseRepositoryImpl this$0;
    public int label;

    public FetchReleaseFeaturesContinuation(Continuation $completion, ReleaseRepositoryImpl releaseRepositoryImpl) {
        super($completion);
        this.this$0 = releaseRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit tells the re-entered method that this object is a resumed
        // continuation, not a new caller's.
        this.label |= Integer.MIN_VALUE;
        // Resumes fetchReleasesForUser through this object rather than starting it anew.
        return this.this$0.fetchReleasesForUser(null, null, null, this);
    }
}
