/*
 * Resume state for a MediaProgressRepository call that keeps a release id and tracks across a
 * suspension. On resume, invokeSuspend stores the value in result, sets the sign bit of label and
 * re-enters saveItems with null arguments and this continuation, so that method takes its inputs
 * from the fields here.
 */
package progress2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.progress.BeatMediaProgressRepository", f = "BeatMediaProgressRepository.kt", l = {47, 48}, m = "fetchTracksProgresses")
public final class FetchTracksProgressesContinuation extends ContinuationImpl {
    public final MediaProgressRepository repository;
    public Object result;
    public int label;
    public String releaseId;
    public Object tracks;

    public FetchTracksProgressesContinuation(MediaProgressRepository mediaProgressRepository, Continuation<? super FetchTracksProgressesContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = mediaProgressRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveItems(null, null, this);
    }
}
