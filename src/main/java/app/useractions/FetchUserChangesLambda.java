/*
 * Suspend lambda that maps a ChangeCollectionResultDto to its changes. create puts the argument in
 * the result field of a new instance of arity 2, and invoke runs that instance's invokeSuspend at
 * once, which returns getChanges() without suspending.
 */
package app.useractions;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import no.rensavo.data.common.model.dto.ChangeCollectionResultDto;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.data.useractions.UserActionsRemoteDataSource$fetchUserChanges$2", f = "UserActionsRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class FetchUserChangesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the DTO captured by create; separate from the result parameter of invokeSuspend, which
    // only carries the resume outcome.
    public Object result;

    public FetchUserChangesLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchUserChangesLambda fetchUserChangesLambda = new FetchUserChangesLambda(2, completion);
        fetchUserChangesLambda.result = value;
        return (Continuation<Unit>) (Continuation) fetchUserChangesLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Any first argument other than a ChangeCollectionResultDto fails this cast with
        // ClassCastException.
        return ((FetchUserChangesLambda) (Object) create((ChangeCollectionResultDto) value, (Continuation<? super Unit>) (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Reads the field, not the parameter; a null field throws NullPointerException here.
        return ((ChangeCollectionResultDto) this.result).getChanges();
    }
}
