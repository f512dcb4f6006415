/*
 * Extracts the layout from a SingleLayoutResultDto. invoke stores the DTO in a fresh instance
 * through create and immediately runs invokeSuspend, which returns getLayout() without suspending.
 */
package app.layout;

import kotlin.jvm.functions.Function2;

import no.rensavo.data.common.model.dto.SingleLayoutResultDto;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.data.layout.LayoutRemoteDataSource$fetchHomeLayout$2", f = "LayoutRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class SingleLayoutContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;

    public SingleLayoutContinuation(int i11, Continuation continuation) {
        super(i11, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SingleLayoutContinuation singleLayoutContinuation = new SingleLayoutContinuation(2, continuation);
        singleLayoutContinuation.input = obj;
        return (Continuation<Unit>) (Continuation) singleLayoutContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SingleLayoutContinuation) (Object) create((SingleLayoutResultDto) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resume value; invoke passes Unit, so execution
        // continues.
        ResultKt.throwOnFailure(obj);
        // Input must be a SingleLayoutResultDto or the cast fails; whatever getLayout returns,
        // null included, is passed through unchanged.
        return ((SingleLayoutResultDto) input).getLayout();
    }
}
