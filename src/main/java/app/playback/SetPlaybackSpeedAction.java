/*
 * Coroutine body that sets the controller's player engine to a stored speed. create makes a fresh
 * instance with the same controller and speed, and invoke runs it immediately without suspending.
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

@DebugMetadata(c = "no.rensavo.data.playback.BeatPlaybackController$setPlaybackSpeedInternal$2", f = "BeatPlaybackController.kt", l = {}, m = "invokeSuspend")
public final class SetPlaybackSpeedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaybackController controller;
    // Passed unchanged to changeSpeed; no range check happens here.
    public final float speed;

    public SetPlaybackSpeedAction(PlaybackController controller, float f, Continuation<? super SetPlaybackSpeedAction> continuation) {
        super(2, (Continuation) continuation);
        this.controller = controller;
        this.speed = f;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the engine is touched.
        ResultKt.throwOnFailure(obj);
        controller.getPlayerEngine().changeSpeed(speed);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetPlaybackSpeedAction(controller, speed, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is cast to CoroutineScope and then dropped.
        return ((SetPlaybackSpeedAction) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
