/*
 * Saved state for a BeatDownloadRepository suspend call; invokeSuspend saves the delivered value,
 * marks itself as resuming and calls getTrackNumbers with itself to finish the suspended work.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadRepository", f = "BeatDownloadRepository.kt", l = 138, m = "getDownloadedTrackNumberPerRelease")
public final class TrackNumberPerReleaseContinuation extends ContinuationImpl {
    public final BeatDownloadRepository this$0;
    public int label;
    /**
     * Only result and label carry state here; there are no saved locals.
     */
    public Object result;

    public TrackNumberPerReleaseContinuation(BeatDownloadRepository downloadRepository, Continuation<? super TrackNumberPerReleaseContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTrackNumbers(null, this);
    }
}
