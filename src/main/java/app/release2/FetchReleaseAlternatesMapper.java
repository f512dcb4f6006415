/*
 * Pulls the list of alternate releases out of a ReleasesAlternateCollectionResultDto, as a
 * two-argument suspend lambda that runs without suspending. Each invoke goes through create, which
 * makes a new instance tied to the caller's continuation and stores the DTO there, then calls
 * invokeSuspend on that instance at once.
 */
package app.release2;

import no.rensavo.data.common.model.dto.ReleasesAlternateCollectionResultDto;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource$fetchReleaseAlternates$2", f = "ReleaseRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchReleaseAlternatesMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the DTO given to create; invokeSuspend casts it back.
    public Object dto;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchReleaseAlternatesMapper copy = new FetchReleaseAlternatesMapper(2, completion);
        copy.dto = value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FetchReleaseAlternatesMapper) (Object) create((ReleasesAlternateCollectionResultDto) value, (Continuation<?>) ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failed Result.
        ResultKt.throwOnFailure(result);
        ReleasesAlternateCollectionResultDto it = (ReleasesAlternateCollectionResultDto) dto;
        // Returned as getReleases gives it; nothing is sorted or filtered here.
        return it.getReleases();
    }

    public FetchReleaseAlternatesMapper() {
        super(0);
        throw new NullPointerException();
    }

    public FetchReleaseAlternatesMapper(int i, Continuation d) {
        super(i, d);
    }
}
