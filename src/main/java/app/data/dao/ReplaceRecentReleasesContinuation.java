package app.data.dao;

import java.util.List;

@bg.e_2(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {50, 51, 52}, m = "replaceRecentReleases")
public final class ReplaceRecentReleasesContinuation extends bg.c_2 {
    public SyncApi dao;
    public String releaseId;
    public List releases;

    public Object result;
    public int label;

    // Not meant to be used; always fails.
    public ReplaceRecentReleasesContinuation() {
        super(null);
        throw null;
    }

    public ReplaceRecentReleasesContinuation(zf.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed value is stored in result and label's sign bit is set before calling back
        // in. Only this continuation is passed; the other arguments are null.
        this.label |= Integer.MIN_VALUE;
        return SyncApi.SyncCalls.syncAttachmentItems(null, null, this, null);
    }
}
