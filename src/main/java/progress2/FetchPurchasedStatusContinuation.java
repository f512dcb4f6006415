/*
 * Keeps the suspended state of MediaProgressRepository.syncPurchasedProgress in its fields: a
 * repository, release and product ids, a Result and the resumed value. On resume, invokeSuspend
 * stores the value, marks label and calls syncPurchasedProgress again with null arguments and this
 * continuation, so the method reads its state from here.
 */
package progress2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import result.Result;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.progress.BeatMediaProgressRepository", f = "BeatMediaProgressRepository.kt", l = {125, 127, 137}, m = "fetchPurchasedReleaseStatus")
public final class FetchPurchasedStatusContinuation extends ContinuationImpl {
    public final MediaProgressRepository outerRepository;
    public MediaProgressRepository repository;
    public String releaseId;
    public String productId;
    public Result result;
    public Object result2;
    public int label;

    public FetchPurchasedStatusContinuation(MediaProgressRepository mediaProgressRepository, Continuation<? super FetchPurchasedStatusContinuation> continuation) {
        super((Continuation) continuation);
        this.outerRepository = mediaProgressRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The value or failure the suspended call resumed with.
        this.result2 = $result;
        // Marks the call as a resumption of the suspended state machine.
        this.label |= Integer.MIN_VALUE;
        return this.outerRepository.syncPurchasedProgress(null, null, this);
    }
}
