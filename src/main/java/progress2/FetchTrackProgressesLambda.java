/*
 * Suspend lambda that returns the progresses of a ProgressCollectionResultDto. create puts the
 * argument in progressCollection on a new instance, and invoke runs create then invokeSuspend,
 * which reads getProgresses and never suspends.
 */
package progress2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import no.rensavo.data.common.model.dto.ProgressCollectionResultDto;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.progress.MediaProgressRemoteDataSource$fetchTrackProgresses$2$1", f = "MediaProgressRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchTrackProgressesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Written by create before invokeSuspend reads it.
    public Object progressCollection;

    // Stub constructor; always throws.
    public FetchTrackProgressesLambda() {
        super(0);
        throw null;
    }

    public FetchTrackProgressesLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A fresh instance per call, so separate arguments never mix.
        FetchTrackProgressesLambda fetchTrackProgressesLambda = new FetchTrackProgressesLambda(2, continuation);
        fetchTrackProgressesLambda.progressCollection = value;
        return (Continuation<Unit>) (Continuation) fetchTrackProgressesLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Casting fails with ClassCastException for any other argument type.
        return ((FetchTrackProgressesLambda) (Object) create((ProgressCollectionResultDto) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Throws only if $result is a failure; invoke passes Unit.
        ResultKt.throwOnFailure($result);
        return ((ProgressCollectionResultDto) this.progressCollection).getProgresses();
    }
}
