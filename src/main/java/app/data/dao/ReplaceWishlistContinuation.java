/*
 * Holds the suspended state of replaceWishlistReleasesByIds: the label of where it stopped, the
 * last result, and the DAO, user id and id list it needs when it resumes.
 */
package app.data.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import java.util.List;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {195, 196}, m = "replaceWishlistReleasesByIds")
public final class ReplaceWishlistContinuation extends ContinuationImpl {
    public int continuationLabel;
    public ReleaseDao releaseDao;
    public Object result;
    public List releaseIds;
    public String userId;

    public ReplaceWishlistContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the called method that it is being resumed with this object
        // rather than started with a new caller continuation. It then reads its label and fields
        // to carry on.
        this.continuationLabel |= Integer.MIN_VALUE;
        // The cast requires releaseIds to hold an ArrayList at run time.
        return SyncApi.DefaultImpls.replaceWishlistReleaseIds(this.releaseDao, this.userId, (java.util.ArrayList<String>) this.releaseIds, this);
    }
}
