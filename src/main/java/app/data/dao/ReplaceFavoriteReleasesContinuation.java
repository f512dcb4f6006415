/*
 * Keeps the state of a suspended replaceFavoriteReleases call: the value it is resumed with, the
 * label, and the dao, userId and releases it was called with. Resuming passes this object back
 * into SyncApi.DefaultImpls.replaceFavoriteReleases.
 */
package app.data.dao;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {160, 161, 162}, m = "replaceFavoriteReleases")
public final class ReplaceFavoriteReleasesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ReleaseDao dao;
    public String userId;
    public List releases;

    public ReplaceFavoriteReleasesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit flags a resumption, so the called function recognises its own continuation
        // and continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return SyncApi.DefaultImpls.replaceFavoriteReleases(this.dao, this.userId, this.releases, this);
    }
}
