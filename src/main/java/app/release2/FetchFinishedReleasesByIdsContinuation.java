/*
 * Holds the saved state of one suspending call on ReleaseRepositoryImpl so that the call can pick
 * up where it stopped. The L$ fields keep values that must survive a suspension, label records the
 * resume point, and invokeSuspend re-enters removeFromFinished with this object.
 */
package app.release2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.release.BeatReleaseRepository", f = "BeatReleaseRepository.kt", l = {436, 440}, m = "fetchFinishedReleasesByIds")
public final class FetchFinishedReleasesByIdsContinuation extends ContinuationImpl {
    public List L$1;
    public Object L$0;
    public String L$2;
    public final ReleaseRepositoryImpl this$0;
    public int label;
    public Object result;

    public FetchFinishedReleasesByIdsContinuation(Continuation continuation, ReleaseRepositoryImpl releaseRepositoryImpl) {
        super(continuation);
        this.this$0 = releaseRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks this entry as a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        // Passing this object lets removeFromFinished continue from the fields and label saved
        // here.
        return this.this$0.removeFromFinished(null, null, this);
    }
}
