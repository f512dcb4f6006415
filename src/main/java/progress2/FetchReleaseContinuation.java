/*
 * Resume state for MediaProgressRepository.fetchRelease: invokeSuspend stores the resumed value in
 * result, sets the sign bit of label and calls fetchRelease again with a null argument and this
 * continuation, so it carries on from the state kept here.
 */
package progress2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.progress.BeatMediaProgressRepository", f = "BeatMediaProgressRepository.kt", l = {117, 118}, m = "fetchRelease")
public final class FetchReleaseContinuation extends ContinuationImpl {
    public final MediaProgressRepository repository;
    // Value or failure passed in on resume.
    public Object result;
    public Object result2;
    public int label;

    public FetchReleaseContinuation(MediaProgressRepository mediaProgressRepository, Continuation<? super FetchReleaseContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = mediaProgressRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRelease(null, this);
    }
}
