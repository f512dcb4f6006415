/*
 * Resumable frame for a BeatDownloadRepository suspend call with two suspension points;
 * invokeSuspend stores the resumed value, flags the frame and re-enters getTrackIds with itself,
 * so the label picks the right point to continue from.
 */
package app.downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.rensavo.data.common.model.dto.ReleaseDto;

@DebugMetadata(c = "no.rensavo.data.downloads.BeatDownloadRepository", f = "BeatDownloadRepository.kt", l = {292, 293}, m = "persistRelease")
public final class PersistReleaseContinuation extends ContinuationImpl {
    public Object L$0;
    public ReleaseDto L$1;
    // Repository the frame resumes into, set once in the constructor.
    public final BeatDownloadRepository this$0;
    public int label;
    public Object result;

    public PersistReleaseContinuation(BeatDownloadRepository downloadRepository, Continuation<? super PersistReleaseContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = downloadRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTrackIds(null, this);
    }
}
