/*
 * Holds the suspended state of a putRecentRelease call so that call can continue after suspending.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.example.data.common.db.dao.ReleaseDao$DefaultImpls", f = "ReleaseDao.kt", l = {59, 60}, m = "updateRecentRelease")
public final class UpdateRecentReleaseContinuation extends ContinuationImpl {
    public SyncApi L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public int label;

    public UpdateRecentReleaseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed, so
        // putRecentRelease picks up the saved result instead of starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return SyncApi.DefaultImpls.putRecentRelease((SyncApi) null, (String) null, (String) null, this);
    }
}
