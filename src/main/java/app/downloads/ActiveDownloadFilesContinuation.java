/*
 * Resumable frame for a BeatDownloadRepository suspend call: when resumed, invokeSuspend saves the
 * delivered value and re-enters getDownloadedFiles with this same object, which carries on from
 * the state held in label.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadRepository", f = "BeatDownloadRepository.kt", l = 299, m = "getActiveDownloadFiles")
public final class ActiveDownloadFilesContinuation extends ContinuationImpl {
    public BeatDownloadRepository L$0;
    public final BeatDownloadRepository this$0;
    public int label;
    public Object result;

    public ActiveDownloadFilesContinuation(BeatDownloadRepository downloadRepository, Continuation<? super ActiveDownloadFilesContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resuming, so the re-entered method reuses it
        // instead of allocating a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDownloadedFiles(null, this);
    }
}
