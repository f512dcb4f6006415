/*
 * Saved state for a BeatDownloadRepository suspend call; invokeSuspend stores the resumed value,
 * flags the frame as resuming and re-enters getReleaseTrackInfo with itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadRepository", f = "BeatDownloadRepository.kt", l = 118, m = "getDownloadTrackUrls")
public final class DownloadTrackUrlsContinuation extends ContinuationImpl {
    public final BeatDownloadRepository this$0;
    public int label;
    public Object result;

    public DownloadTrackUrlsContinuation(BeatDownloadRepository downloadRepository, Continuation<? super DownloadTrackUrlsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // This frame keeps no saved locals, so only label and result carry state across the
        // suspension.
        return this.this$0.getReleaseTrackInfo(null, null, this);
    }
}
