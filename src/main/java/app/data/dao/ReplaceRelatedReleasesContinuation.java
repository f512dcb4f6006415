/*
 * Keeps a suspended replaceRelatedReleases call in SyncApi.DefaultImpls alive between suspension
 * points. It stores the receiver, release id and list, the last resumed value, and a label for the
 * stopping point. invokeSuspend passes this object back into that function to continue.
 */
package app.data.dao;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {230, 231, 232}, m = "replaceRelatedReleases")
public final class ReplaceRelatedReleasesContinuation extends ContinuationImpl {
    public SyncApi dao;
    public String releaseId;
    public List releases;

    // result stores the value delivered when the call resumes, for replaceRelatedReleases to read
    // on re-entry.
    public Object result;
    public int label;

    // Not meant to be used; always fails.
    public ReplaceRelatedReleasesContinuation() {
        super(null);
        throw null;
    }

    public ReplaceRelatedReleasesContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this as a resumed continuation under the Kotlin convention,
        // so the callee continues with this object rather than creating a fresh one.
        this.label |= Integer.MIN_VALUE;
        return SyncApi.DefaultImpls.replaceRelatedReleases(this.dao, this.releaseId, this.releases, this);
    }
}
