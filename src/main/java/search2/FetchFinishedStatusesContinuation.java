/*
 * Keeps the saved state of a suspended BeatSearchRepository.fetchFinishedStatuses call: three
 * saved-variable fields, the resume label and the last result. invokeSuspend re-enters
 * fetchFinishedStatuses with this object as the continuation.
 */
package search2;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.search.BeatSearchRepository", f = "BeatSearchRepository.kt", l = {136, 139}, m = "fetchFinishedStatuses")
public final class FetchFinishedStatusesContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public List L$2;

    public int label;

    public Object result;

    // Repository whose fetchFinishedStatuses is re-entered on resumption.
    public final BeatSearchRepository repository;

    public FetchFinishedStatusesContinuation(BeatSearchRepository repository2, Continuation<? super FetchFinishedStatusesContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the resume point: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return BeatSearchRepository.fetchFinishedStatuses(this.repository, null, null, this);
    }
}
