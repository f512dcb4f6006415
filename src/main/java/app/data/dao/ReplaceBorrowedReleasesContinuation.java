/*
 * Holds the suspended state of a replaceBorrowedReleases call: the value it is resumed with, its
 * label, and the saved dao, userId and releases arguments. Resuming re-enters
 * SyncApi.DefaultImpls.replaceBorrowedReleases with this object.
 */
package app.data.dao;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {111, 112, 113}, m = "replaceBorrowedReleases")
public final class ReplaceBorrowedReleasesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ReleaseDao dao;
    public String userId;
    public List releases;

    public ReplaceBorrowedReleasesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as being resumed, so the called
        // function reuses it instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return SyncApi.DefaultImpls.replaceBorrowedReleases(this.dao, this.userId, this.releases, this);
    }
}
