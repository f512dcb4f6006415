/*
 * Holds the state of ReleaseGroupDao.DefaultImpls.persistReleaseGroupWithUser across suspensions.
 * The owner DAO, ids, group and release list are kept in fields, label records where to resume,
 * and invokeSuspend re-enters the function with these values and itself.
 */
package app.data.dao;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: ReleaseGroupDao.kt */
@DebugMetadata(c = "no.rensavo.data.common.db.dao.ReleaseGroupDao$DefaultImpls", f = "ReleaseGroupDao.kt", l = {102, 103, 104, 105, 106, 112}, m = "replaceLocalUserReleaseGroup")
public final class ReplaceLocalUserReleaseGroupContinuation extends ContinuationImpl {
    public ReleaseGroupDao owner;
    public Object userId;
    public Object releaseId;
    public Object releaseGroup;
    public List releases;
    public Object result;
    public int label;
    public ReplaceLocalUserReleaseGroupContinuation(Continuation completion) {
        super(completion);
    }
  
    @Override
    public final Object invokeSuspend(
        Object $result
    ) {
        this.result = $result;
        // Setting the sign bit of label tells the re-entered function to resume with this object
        // instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return ReleaseGroupDao.DefaultImpls.persistReleaseGroupWithUser(this.owner, (String) this.userId, (app.data.ReleaseGroupEntity) this.releaseGroup, (String) this.releaseId, (java.util.ArrayList) this.releases, this);
    }
}
