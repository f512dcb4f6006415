package app.releasegroup;

@bg.e_2(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {175, 177, 178, 179},
        m = "persistReleaseGroupInternal"
)
public final class PersistReleaseGroupInternalContinuation extends bg.c_2 {
    public Object result;
    public int flags;
    public Object state;
    public ReleaseGroupLocalDataSource repository;
    public final ReleaseGroupLocalDataSource source;

    public PersistReleaseGroupInternalContinuation(ReleaseGroupLocalDataSource source, zf.d_2<? super PersistReleaseGroupInternalContinuation> continuation) {
        super((zf.d_2) continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Store the result, mark the continuation as resumed and re-enter the suspended method
        this.result = $result;
        this.flags |= Integer.MIN_VALUE;
        return ReleaseGroupLocalDataSource.insertReleaseGroup(source, null, this);
    }
}
