/*
 * Resume state for MediaProgressRemoteDataSource.fetchTrackProgresses, keeping a data source, two
 * collections and an iterator across a suspension. On resume, invokeSuspend stores the value in
 * result, sets the sign bit of label and calls fetchTrackProgresses again with a null argument and
 * this continuation.
 */
package progress2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.progress.MediaProgressRemoteDataSource", f = "MediaProgressRemoteDataSource.kt", l = {24}, m = "fetchTrackProgresses")
public final class FetchTrackProgressesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MediaProgressRemoteDataSource outerDataSource;
    public MediaProgressRemoteDataSource dataSource;
    public Collection pending;
    public Iterator iterator;
    public Collection results;

    public FetchTrackProgressesContinuation(MediaProgressRemoteDataSource mediaProgressRemoteDataSource, Continuation<? super FetchTrackProgressesContinuation> continuation) {
        super((Continuation) continuation);
        this.outerDataSource = mediaProgressRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells the re-entered method that this is a resumption and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.outerDataSource.fetchTrackProgresses(null, this);
    }
}
