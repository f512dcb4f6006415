package app.data.dao;

import java.util.List;

/* compiled from: ReleaseDao.kt */
@bg.e_2(c = "no.rensavo.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {36, 37, 38}, m = "replaceSeriesReleases")
public final class ReplaceSeriesReleasesContinuation extends bg.c_2 {
    public ReleaseDao owner;
    public String seriesId;
    public List releases;
    public Object result;
    public int label;
    public ReplaceSeriesReleasesContinuation(final zf.d_2 completion) {
        super(completion);
    }
  
    @Override
    public final Object invokeSuspend(
        Object $result
    ) {
        this.result = $result;
        // Sets the sign bit of label while keeping its lower bits, which hold the step to resume
        // at.
        this.label |= Integer.MIN_VALUE;
        // Only this object carries state into the call. The other arguments are null, so the saved
        // fields must be filled before suspension.
        return ReleaseDao.DefaultImpls.j(null, null, this, null);
    }
}
