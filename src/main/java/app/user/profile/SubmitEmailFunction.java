/*
 * A suspend lambda that accepts a ResponseBody and returns Unit. It only reports completion or
 * rethrows a failure.
 */
package app.user.profile;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import okhttp3.ResponseBody;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.user.UserRemoteDataSource$submitEmail$2", f = "UserRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class SubmitEmailFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public SubmitEmailFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The body argument is not stored; only the continuation is passed on.
        return (Continuation<Unit>) (Continuation) new SubmitEmailFunction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must still be a ResponseBody or the cast throws.
        return ((SubmitEmailFunction) (Object) create((ResponseBody) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume throws here; otherwise the call completes with Unit.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
