/*
 * Holds the state of a replaceActorTopReleases call across its suspension points: the dao, the
 * actor id, the release list, the latest result and the current label. Resuming stores the result
 * and calls back into the default implementation with this same object.
 */
package app.data.dao;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(m = "replaceActorTopReleases", c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {246, 247, 251})
public final class ReplaceActorTopReleasesContinuation extends ContinuationImpl {
    public SyncApi dao;
    public List topReleases;
    public String actorId;
    public Object result;
    public int labelIndex;

    public ReplaceActorTopReleasesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells replaceActorTopReleases that it is being resumed with this
        // object, so it carries on from the saved label instead of starting over.
        this.labelIndex |= Integer.MIN_VALUE;
        return SyncApi.DefaultImpls.replaceActorTopReleases(this.dao, this.actorId, this.topReleases, this);
    }
}
