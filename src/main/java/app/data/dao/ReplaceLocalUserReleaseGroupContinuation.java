package app.data.dao;

import java.util.List;

/* compiled from: ReleaseGroupDao.kt */
@bg.e_2(c = "no.rensavo.data.common.db.dao.ReleaseGroupDao$DefaultImpls", f = "ReleaseGroupDao.kt", l = {102, 103, 104, 105, 106, 112}, m = "replaceLocalUserReleaseGroup")
public final class ReplaceLocalUserReleaseGroupContinuation extends bg.c_2 {
    // Fields hold the arguments and locals of replaceLocalUserReleaseGroup across suspension
    // points.
    public ReleaseGroupDao owner;
    public Object userId;
    public Object releaseId;
    public Object releaseGroup;
    public List releases;
    public Object result;
    public int label;
    public ReplaceLocalUserReleaseGroupContinuation(zf.d_2 completion) {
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
        // Every argument but this object is null. The resumed call reads its state from this
        // object's fields.
        return ReleaseGroupDao.DefaultImpls.b(null, null, null, null, null, this);
    }
}
