/*
 * Applies a favorite-status update through a RemoteCallScope inside a three-argument suspend
 * lambda. invoke ignores its Unit argument, stores the scope on a fresh instance and runs
 * invokeSuspend, which returns whatever BundleHelper.applyFavoriteUpdate yields for that scope.
 */
package app.release2;

import helper.BundleHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import remote.RemoteCallScope;
import release2.ReleaseRemoteDataSource;

@DebugMetadata(c = "no.rensavo.data.release.ReleaseRemoteDataSource$updateReleaseFavoriteStatus$2", f = "ReleaseRemoteDataSource.kt", l = {}, m = "invokeSuspend")
public final class UpdateFavoriteStatusContinuation2 extends SuspendLambda implements Function3 {
    // Set by invoke before invokeSuspend reads it, and never shared between calls.
    public RemoteCallScope scope;

    public UpdateFavoriteStatusContinuation2(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object unit, Object remoteCallScope, Object continuation) {
        // The first argument must be Unit or this cast throws; its value is not used afterwards.
        Unit unit2 = (Unit) unit;
        RemoteCallScope callScope = (RemoteCallScope) remoteCallScope;
        Continuation continuation2 = (Continuation) continuation;
        // Arity 3 is the Unit, the scope and the continuation.
        UpdateFavoriteStatusContinuation2 updateFavoriteStatusContinuation2 = new UpdateFavoriteStatusContinuation2(3, continuation2);
        updateFavoriteStatusContinuation2.scope = callScope;
        return updateFavoriteStatusContinuation2.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return BundleHelper.applyFavoriteUpdate(this.scope);
    }
}
