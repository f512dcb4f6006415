/*
 * Sums playback progress for a list into a PlaybackInfo of position and duration. It is created
 * with the owning ReleaseRepositoryImpl, which create passes on to each new instance along with
 * the input list. invokeSuspend has ReleaseUtils.computeTotals do the sums, then copies the two
 * fields out.
 */
package app.release2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.model.ProgressInfo;

@DebugMetadata(c = "no.rensavo.data.release.BeatReleaseRepository$loadReleasePlaybackMediaInfo$1", f = "BeatReleaseRepository.kt", l = {}, m = "invokeSuspend")
public final class PlaybackMediaInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    // Owning repository, used only to check that its delegate is set.
    public final ReleaseRepositoryImpl this$0;

    public PlaybackMediaInfoContinuation(Continuation continuation, ReleaseRepositoryImpl releaseRepository) {
        super(2, continuation);
        this.this$0 = releaseRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PlaybackMediaInfoContinuation continuation2 = new PlaybackMediaInfoContinuation(continuation, this.this$0);
        continuation2.input = obj;
        return (Continuation<Unit>) (Continuation) continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object list, Object continuation) {
        return ((PlaybackMediaInfoContinuation) (Object) create((List) list, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.input;
        // Fails with NullPointerException when the repository's delegate is null, before any
        // totals are computed.
        this.this$0.delegate.getClass();
        // computeTotals may return null, and both fields below are guarded against that.
        ReleasePlaybackProgress computeTotals = ReleaseUtils.computeTotals(list);
        Integer num = null;
        // Position comes out as an Integer, and duration is boxed from its int value.
        Integer str = computeTotals != null ? computeTotals.getPosition() : null;
        if (computeTotals != null) {
            num = new Integer(computeTotals.getDuration());
        }
        // With no totals the result is PlaybackInfo(null, null); otherwise it carries both values.
        return new ProgressInfo.PlaybackInfo(str, num);
    }
}
