/*
 * Converts a single actor bio result into the app's bio model by handing it to the shared
 * ContentMappers.bioMapper, wrapped as a two-argument suspend lambda that runs straight through.
 * create stores the value on a fresh instance tied to the caller's continuation, and invoke runs
 * that instance's body right away.
 */
package app.release2;

import no.rensavo.data.common.model.dto.SingleActorBioDto;

import app.mapping.ContentMappers;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource$fetchActorBio$2", f = "ReleaseRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchActorBioMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; it holds the SingleActorBioDto to convert.
    public Object dto;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchActorBioMapper copy = new FetchActorBioMapper(2, completion);
        copy.dto = value;
        return (Continuation) copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FetchActorBioMapper) (Object) create((SingleActorBioDto) value, (Continuation<?>) ((Continuation) completion))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result; a plain Unit lets the body run.
        ResultKt.throwOnFailure(result);
        SingleActorBioDto dto2 = (SingleActorBioDto) dto;
        // Whatever the transform function of bioMapper returns becomes this lambda's result,
        // unchanged.
        return ContentMappers.bioMapper.transform.invoke(dto2);
    }

    public FetchActorBioMapper() {
        super(0);
        throw new NullPointerException();
    }

    public FetchActorBioMapper(int i, Continuation d) {
        super(i, d);
    }
}
