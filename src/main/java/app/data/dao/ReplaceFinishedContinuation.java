/*
 * Holds the suspended state of SyncApi's replaceFinishedReleaseIds call: the dao, user id and id
 * list it was called with, the last result and a state number. invokeSuspend resumes by calling
 * that function again with this object as its continuation.
 */
package app.data.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import java.util.List;
import kotlin.coroutines.Continuation;

@DebugMetadata(
        c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls",
        f = "ReleaseDao.kt",
        l = {144, 145},
        m = "replaceFinishedReleasesByIds"
)
public final class ReplaceFinishedContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public SyncApi dao;
    public String userId;
    public List items;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the state as a resumption and leaves the lower bits
        // unchanged.
        this.labelState |= Integer.MIN_VALUE;
        // The stored list is cast to ArrayList, so resuming throws ClassCastException if it holds
        // any other List.
        return SyncApi.DefaultImpls.replaceFinishedReleaseIds(this.dao, this.userId, (java.util.ArrayList<String>) this.items, this);
    }

    public ReplaceFinishedContinuation() {
        super(null);
        // Not meant to be called; always fails
        throw null;
    }

    public ReplaceFinishedContinuation(Continuation item) {
        super(item);
    }
}
