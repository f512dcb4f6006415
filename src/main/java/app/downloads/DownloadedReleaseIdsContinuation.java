/*
 * Resumable frame for a BeatDownloadRepository suspend call; when resumed it records the delivered
 * value and passes itself back to getDownloadedTrackIds so that method continues after its
 * suspension point.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadRepository", f = "BeatDownloadRepository.kt", l = 111, m = "getDownloadedReleaseIds")
public final class DownloadedReleaseIdsContinuation extends ContinuationImpl {
    public final BeatDownloadRepository this$0;
    public int label;
    public Object result;

    public DownloadedReleaseIdsContinuation(BeatDownloadRepository downloadRepository, Continuation<? super DownloadedReleaseIdsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Without the sign bit the re-entered method would treat this as a fresh caller
        // continuation and start from the beginning.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDownloadedTrackIds(null, this);
    }
}
