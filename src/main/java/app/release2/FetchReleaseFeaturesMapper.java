/*
 * Extracts the feature list from a ReleaseFeaturesCollectionResultDto, packaged as a two-argument
 * suspend lambda that never suspends. create makes a fresh instance bound to the caller's
 * continuation and stores the DTO in it, and invoke runs that instance's body immediately, so the
 * dto field belongs to a single call.
 */
package app.release2;

import no.rensavo.data.common.model.dto.ReleaseFeaturesCollectionResultDto;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource$fetchReleaseFeatures$2", f = "ReleaseRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchReleaseFeaturesMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the DTO from create.
    public Object dto;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchReleaseFeaturesMapper copy = new FetchReleaseFeaturesMapper(2, completion);
        copy.dto = value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FetchReleaseFeaturesMapper) (Object) create((ReleaseFeaturesCollectionResultDto) value, (Continuation<?>) ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if given a failed Result.
        ResultKt.throwOnFailure(result);
        ReleaseFeaturesCollectionResultDto it = (ReleaseFeaturesCollectionResultDto) dto;
        // Returned exactly as getFeatures gives it.
        return it.getFeatures();
    }

    public FetchReleaseFeaturesMapper() {
        super(0);
        throw new NullPointerException();
    }

    public FetchReleaseFeaturesMapper(int i, Continuation d) {
        super(i, d);
    }
}
