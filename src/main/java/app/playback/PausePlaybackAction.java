/*
 * Coroutine body that pauses the coordinator's player engine. invoke builds a fresh copy through
 * create, with the same coordinator, and runs invokeSuspend at once. The body never suspends and
 * returns Unit after the pause call.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "no.rensavo.data.playback.PlaybackActionCoordinator$pause$2", f = "PlaybackActionCoordinator.kt", l = {}, m = "invokeSuspend")
public final class PausePlaybackAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaybackActionCoordinator coordinator;

    // Arity 2 matches Function2: a CoroutineScope receiver plus the completion continuation.
    public PausePlaybackAction(PlaybackActionCoordinator _this, Continuation<? super PausePlaybackAction> continuation) {
        super(2, (Continuation) continuation);
        this.coordinator = _this;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value it was resumed with is a failure, that failure is rethrown before the
        // engine is touched.
        ResultKt.throwOnFailure(obj);
        coordinator.getPlayerEngine().pause();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PausePlaybackAction(coordinator, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is cast but not kept; the new instance shares only the coordinator.
        return ((PausePlaybackAction) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
