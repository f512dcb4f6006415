/*
 * Saved state for a suspend call on BeatDownloadRepository; resuming it runs invokeSuspend, which
 * keeps the delivered value and hands itself back to getDownloadedBytes so that method resumes
 * rather than starting over.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadRepository", f = "BeatDownloadRepository.kt", l = 144, m = "getAllDownloadedReleasesSize")
public final class AllDownloadedReleasesSizeContinuation extends ContinuationImpl {
    public BeatDownloadRepository L$0;
    public final BeatDownloadRepository this$0;
    public int label;
    public Object result;

    public AllDownloadedReleasesSizeContinuation(BeatDownloadRepository downloadRepository, Continuation<? super AllDownloadedReleasesSizeContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // getDownloadedBytes takes only the continuation, so no other argument is passed on the
        // resume path.
        return this.this$0.getDownloadedBytes(this);
    }
}
