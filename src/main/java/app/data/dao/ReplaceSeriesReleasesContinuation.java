/*
 * Keeps the DAO, series id and release list across suspensions of
 * SyncApi.DefaultImpls.replaceSeriesReleases. On resumption it stores the result and calls that
 * function again with itself as the continuation.
 */
package app.data.dao;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: ReleaseDao.kt */
@DebugMetadata(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {36, 37, 38}, m = "replaceSeriesReleases")
public final class ReplaceSeriesReleasesContinuation extends ContinuationImpl {
    public ReleaseDao owner;
    public String seriesId;
    public List releases;
    public Object result;
    public int label;
    public ReplaceSeriesReleasesContinuation(final Continuation completion) {
        super(completion);
    }
  
    @Override
    public final Object invokeSuspend(
        Object $result
    ) {
        this.result = $result;
        // The high bit of label marks a resumption, so the function continues from its saved step
        // instead of restarting.
        this.label |= Integer.MIN_VALUE;
        return SyncApi.DefaultImpls.replaceSeriesReleases(this.owner, this.seriesId, this.releases, this);
    }
}
