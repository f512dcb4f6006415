package app.data.dao;

import java.util.List;

@bg.e_2(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {230, 231, 232}, m = "replaceRelatedReleases")
public final class ReplaceRelatedReleasesContinuation extends bg.c_2 {
    public SyncApi dao;
    public String releaseId;
    public List releases;

    public Object result;
    public int label;

    // Not meant to be used; always fails.
    public ReplaceRelatedReleasesContinuation() {
        super(null);
        throw null;
    }

    public ReplaceRelatedReleasesContinuation(zf.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed value is stored in result and label's sign bit is set before calling back
        // in. Only this continuation is passed; the other arguments are null.
        this.label |= Integer.MIN_VALUE;
        return SyncApi.SyncCalls.syncFolderLinks(null, null, this, null);
    }
}
