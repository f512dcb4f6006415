package progress2;

import app.meta.c_2;
import app.meta.e_2;

import zf.d_2;

/**
 * Saved state for fetchTracksProgresses. releaseId and tracks persist across its two suspension
 * points.
 */
@e_2(c = "no.rensavo.data.progress.BeatMediaProgressRepository", f = "BeatMediaProgressRepository.kt", l = {47, 48}, m = "fetchTracksProgresses")
public final class FetchTracksProgressesContinuation extends c_2 {
    public final MediaProgressRepository repository;
    public Object result;
    public int label;
    public String releaseId;
    public Object tracks;

    public FetchTracksProgressesContinuation(MediaProgressRepository mediaProgressRepository, d_2<? super FetchTracksProgressesContinuation> continuation) {
        super((d_2) continuation);
        this.repository = mediaProgressRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null. This continuation carries the saved state for the resumed call.
        return this.repository.fetchTracksProgresses(null, null, this);
    }
}
