/*
 * Carries the suspended state of a call on ReleaseRepositoryImpl that has several suspension
 * points. The L$ fields keep the two strings, a timestamp and a FavoriteState, Z$0 keeps a boolean
 * flag, label tracks where to resume, and result holds the value each resume brings.
 */
package app.release2;

import java.time.OffsetDateTime;

import favorite.FavoriteState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "no.rensavo.data.release.BeatReleaseRepository", f = "BeatReleaseRepository.kt", l = {390, 392, 395, 396, 401, 404}, m = "updateReleaseFavoriteStatus")
public final class UpdateFavoriteStatusContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public String L$2;
    public OffsetDateTime L$3;
    public FavoriteState L$4;
    public final ReleaseRepositoryImpl this$0;
    public int label;
    public boolean Z$0;
    public Object result;

    public UpdateFavoriteStatusContinuation(Continuation continuation, ReleaseRepositoryImpl releaseRepositoryImpl) {
        super(continuation);
        this.this$0 = releaseRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the re-entry as a resume of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters setReleaseEnabled with this object, which holds the state saved so far.
        return this.this$0.setReleaseEnabled(false, null, null, this);
    }
}
