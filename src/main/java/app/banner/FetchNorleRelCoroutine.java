/*
 * Coroutine body that takes a SingleNorleRelResultDto and returns its getGroup() value without
 * suspending. create stores the incoming argument in result on a new instance of arity 2, and
 * invoke runs that instance's invokeSuspend straight away.
 */
package app.banner;

import no.rensavo.sdk.android.apiclient.data.model.dto.SingleNorleRelResultDto;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda returning the norleRel of a SingleNorleRelResultDto.
 */
@DebugMetadata(
        c = "no.rensavo.data.norlerel.NorleRelRemoteDataSource$fetchNorleRel$2",
        f = "NorleRelRemoteDataSource.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FetchNorleRelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the argument given to create; invokeSuspend casts it back, so anything but a
    // SingleNorleRelResultDto fails with ClassCastException.
    public Object result;

    // Stub constructor; always throws.
    public FetchNorleRelCoroutine() {
        super(0);
        throw null;
    }

    public FetchNorleRelCoroutine(int arity, Continuation<?> continuation) {
        super(arity, (Continuation) continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FetchNorleRelCoroutine coroutine = new FetchNorleRelCoroutine(2, continuation);
        coroutine.result = value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a SingleNorleRelResultDto or the cast throws before create runs; p2 becomes
        // the completion continuation.
        return ((FetchNorleRelCoroutine) this.create((SingleNorleRelResultDto) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed Result is rethrown here, before result is read.
        ResultKt.throwOnFailure(value);
        return ((SingleNorleRelResultDto) this.result).getGroup();
    }
}
