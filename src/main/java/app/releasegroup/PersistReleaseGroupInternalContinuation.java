/*
 * A continuation holding state for a suspending insert on ReleaseGroupLocalDataSource. When
 * resumed, invokeSuspend saves the resumed value, sets the sign bit of flags, and calls
 * insertReleaseGroup again with a null first argument and itself as the continuation. That call
 * therefore sees the stored result and the flag.
 */
package app.releasegroup;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "no.rensavo.data.releasegroup.ReleaseGroupLocalDataSource",
        f = "ReleaseGroupLocalDataSource.kt",
        l = {175, 177, 178, 179},
        m = "persistReleaseGroupInternal"
)
public final class PersistReleaseGroupInternalContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int flags;
    public Object state;
    public ReleaseGroupLocalDataSource repository;
    public final ReleaseGroupLocalDataSource source;

    public PersistReleaseGroupInternalContinuation(ReleaseGroupLocalDataSource source, kotlin.coroutines.Continuation<? super PersistReleaseGroupInternalContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Store the result, mark the continuation as resumed and re-enter the suspended method
        this.result = $result;
        // Integer.MIN_VALUE sets only the highest bit of flags and leaves the lower bits as they
        // were.
        this.flags |= Integer.MIN_VALUE;
        return source.insertReleaseGroup(null, this);
    }
}
