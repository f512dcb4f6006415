/*
 * Suspend lambda that returns the progresses held by a ProgressCollectionResultDto. create stores
 * the argument in progressCollection on a new instance, and invoke runs create and then
 * invokeSuspend, which reads getProgresses without suspending.
 */
package progress2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import no.rensavo.data.common.model.dto.ProgressCollectionResultDto;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.progress.MediaProgressRemoteDataSource$fetchLastProgresses$2", f = "MediaProgressRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchLastProgressesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create and read once by invokeSuspend.
    public Object progressCollection;

    // Stub constructor; always throws.
    public FetchLastProgressesLambda() {
        super(0);
        throw null;
    }

    public FetchLastProgressesLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per call keeps each argument separate.
        FetchLastProgressesLambda completion = new FetchLastProgressesLambda(2, continuation);
        completion.progressCollection = value;
        return (Continuation<Unit>) (Continuation) completion;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // An argument that is not a ProgressCollectionResultDto fails with ClassCastException.
        return ((FetchLastProgressesLambda) (Object) create((ProgressCollectionResultDto) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure held in $result; invoke always passes Unit, so that call does not
        // throw.
        ResultKt.throwOnFailure($result);
        return ((ProgressCollectionResultDto) this.progressCollection).getProgresses();
    }
}
