/*
 * Holds the progress of a suspended BeatDownloadRepository call; on resumption invokeSuspend
 * stores the result and calls markAllProcessing again, passing itself so execution picks up where
 * it stopped.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadRepository", f = "BeatDownloadRepository.kt", l = 75, m = "addProcessingDownloadsToQueue")
public final class AddProcessingDownloadsToQueueContinuation extends ContinuationImpl {
    public BeatDownloadRepository L$0;
    /**
     * Repository that every resumption calls back into; it is fixed at construction.
     */
    public final BeatDownloadRepository this$0;
    public int label;
    public Object result;

    public AddProcessingDownloadsToQueueContinuation(BeatDownloadRepository downloadRepository, Continuation<? super AddProcessingDownloadsToQueueContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept here so the re-entered method can read the value delivered on resumption.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.markAllProcessing(null, this);
    }
}
