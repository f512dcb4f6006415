/*
 * Coroutine body that seeks the handler's player engine to a position and, when resume is set,
 * starts playback. create copies handler, position and resume into a new instance, and invoke runs
 * it at once. The body never suspends.
 */
package app.playback;

import app.fragment.Utils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "no.rensavo.data.playback.ReleasePreviewPlaybackActionHandler$seekTo$3", f = "ReleasePreviewPlaybackActionHandler.kt", l = {}, m = "invokeSuspend")
public final class SeekToAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReleasePreviewPlaybackActionHandler handler;
    // Converted by Utils.secondsToMillis before seeking, so the engine receives the long value
    // that call returns.
    public final int position;
    public final boolean resume;

    public SeekToAction(ReleasePreviewPlaybackActionHandler handler, int position, boolean resume, Continuation<? super SeekToAction> continuation) {
        super(2, (Continuation) continuation);
        this.handler = handler;
        this.position = position;
        this.resume = resume;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long millis = Utils.secondsToMillis(position);
        // The seek happens before play, so playback starts from the position just set.
        handler.getPlayerEngine().seekTo(millis);
        // When resume is false, play is not called after the seek.
        if (resume) {
            handler.getPlayerEngine().play();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        int position = this.position;
        boolean resume = this.resume;
        return (Continuation<Unit>) (Continuation) new SeekToAction(handler, position, resume, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is used only to call create; it is not stored.
        return ((SeekToAction) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
