/*
 * Holds the saved state of the suspending replaceFinishedReleases call between suspensions: its
 * dao, id and releases arguments, the label that records where it resumes, and the result it is
 * resumed with. invokeSuspend re-enters SyncApi.DefaultImpls.replaceFinishedReleases with those
 * arguments and with itself, so that function continues from the recorded point.
 */
package app.data.dao;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {139, 140}, m = "replaceFinishedReleases")
public final class ReplaceFinishedReleasesContinuation extends ContinuationImpl {
    public ReleaseDao dao;
    public String id;
    public List releases;
    public int label;
    public Object result;

    // Always fails; only the constructor taking a continuation is usable.
    public ReplaceFinishedReleasesContinuation() {
        super(null);
        throw null;
    }

    public ReplaceFinishedReleasesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspending function.
        this.label |= Integer.MIN_VALUE;
        return SyncApi.DefaultImpls.replaceFinishedReleases(this.dao, this.id, this.releases, this);
    }
}
