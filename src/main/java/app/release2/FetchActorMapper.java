/*
 * Maps a single actor result to the app's actor model: it unwraps the ActorDto inside the result
 * and passes it to the shared ContentMappers.actorMapper. It is built as a two-argument suspend
 * lambda with no suspension point; create puts the value on a new instance bound to the caller's
 * continuation, and invoke runs that instance right away.
 */
package app.release2;

import no.rensavo.sdk.android.apiclient.data.model.dto.ActorDto;
import no.rensavo.sdk.android.apiclient.data.model.dto.SingleActorResultDto;

import app.mapping.ContentMappers;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.mapping.Mapper;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource$fetchActor$2", f = "ReleaseRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchActorMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the SingleActorResultDto given to create.
    public Object dto;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchActorMapper copy = new FetchActorMapper(2, completion);
        copy.dto = value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FetchActorMapper) (Object) create((SingleActorResultDto) value, (Continuation<?>) ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if handed a failed Result.
        ResultKt.throwOnFailure(result);
        SingleActorResultDto dto2 = (SingleActorResultDto) dto;
        Mapper actorMapper = ContentMappers.actorMapper;
        // Only the nested actor reaches the mapper, not the wrapping result object.
        ActorDto actor = dto2.getActor();
        // The result is whatever the transform function of actorMapper returns for that actor.
        return actorMapper.transform.invoke(actor);
    }

    public FetchActorMapper() {
        super(0);
        throw new NullPointerException();
    }

    public FetchActorMapper(int i, Continuation d) {
        super(i, d);
    }
}
