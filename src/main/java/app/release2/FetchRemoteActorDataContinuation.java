/*
 * Stores the suspended state of a call on ReleaseRemoteDataSource so the call can resume. this$0
 * is the data source to return to, label marks the resume point, and result carries the value
 * delivered on resume.
 */
package app.release2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource", f = "ReleaseRemoteDataSource.kt", l = {266}, m = "fetchRemoteActorData")
public final class FetchRemoteActorDataContinuation extends ContinuationImpl {
    public Object result;
    public ReleaseRemoteDataSource source;
    public int label;
    public final ReleaseRemoteDataSource this$0;

    public FetchRemoteActorDataContinuation(ReleaseRemoteDataSource dataSource, Continuation<? super FetchRemoteActorDataContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit flags a resume, so the method reuses this object.
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadRelease with this continuation, which carries the saved state.
        return this.this$0.loadRelease(null, this);
    }
}
