/*
 * Saved state for a BeatDownloadRepository suspend call; resuming it stores the delivered value in
 * result and calls getFinishedDownloadSize again with this frame, so work continues from the
 * recorded label.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadRepository", f = "BeatDownloadRepository.kt", l = 161, m = "getFinishedDownloadedReleasesSize")
public final class FinishedReleasesSizeContinuation extends ContinuationImpl {
    public BeatDownloadRepository L$0;
    public BeatDownloadRepository L$1;
    public final BeatDownloadRepository this$0;
    /**
     * State of the suspended call; invokeSuspend sets its sign bit to flag a resume.
     */
    public int label;
    public Object result;

    public FinishedReleasesSizeContinuation(BeatDownloadRepository downloadRepository, Continuation<? super FinishedReleasesSizeContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getFinishedDownloadSize(null, this);
    }
}
