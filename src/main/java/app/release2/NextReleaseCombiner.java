/*
 * Combines a release, its Series progress and a ReleaseAvailability into one result by passing
 * them to the shared next-release availability mapper. It is a four-argument suspend lambda:
 * invoke makes a fresh instance bound to the given continuation, stores the three values in its
 * fields and runs invokeSuspend right away without suspending.
 */
package app.release2;

import app.mapping.ContentMappers;
import app.mapping.NextReleaseAvailabilityContainer;
import app.model.ReleaseBundle;
import app.model.Series;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import mapper.NextReleaseAvailabilityMapper;
import release.ReleaseAvailability;

@DebugMetadata(c = "no.rensavo.data.release.BeatReleaseRepository$loadNextRelease$3", f = "BeatReleaseRepository.kt", l = {}, m = "invokeSuspend")
public final class NextReleaseCombiner extends SuspendLambda implements Function4 {
    // These three fields are set only by invoke, before invokeSuspend reads them.
    public Series progress;
    public ReleaseAvailability next;
    public ReleaseBundle release;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object continuation) {
        // Arguments arrive in the order release, progress, next.
        ReleaseBundle release2 = (ReleaseBundle) obj;
        Series progress2 = (Series) obj2;
        ReleaseAvailability next2 = (ReleaseAvailability) obj3;
        Continuation $completion = (Continuation) continuation;
        NextReleaseCombiner nextReleaseCombiner = new NextReleaseCombiner(4, $completion);
        nextReleaseCombiner.release = release2;
        nextReleaseCombiner.progress = progress2;
        nextReleaseCombiner.next = next2;
        return nextReleaseCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result; invoke passes Unit, so the body runs.
        ResultKt.throwOnFailure(obj);
        NextReleaseAvailabilityMapper mapper = ContentMappers.nextReleaseAvailabilityMapper;
        // Release and progress travel together in the container, while next goes to the mapper as
        // a separate first argument.
        NextReleaseAvailabilityContainer container = new NextReleaseAvailabilityContainer(this.release, this.progress);
        // The mapper's output is returned unchanged.
        return mapper.transform.invoke(this.next, container);
    }

    public NextReleaseCombiner(int i, Continuation d) {
        super(i, d);
    }
}
