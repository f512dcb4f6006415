/*
 * A three-argument suspend lambda: invoke builds a fresh instance on the continuation in p3,
 * stores p1 as the progress and p2 as the user id, and runs the body at once. The body never
 * suspends and only packs the two values.
 */
package playback2;

/**
 * Pairs the playback progress with the user id.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.core.playback.PlaybackInteractor$getCurrentUserPlaybackProgress$1", f = "PlaybackInteractor.kt", l = {}, m = "invokeSuspend")
public final class CurrentUserPlaybackProgressLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public String userId;
    public ActivePlaybackProgress progress;

    public CurrentUserPlaybackProgressLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    public final Object invoke(Object p1, Object p2, Object p3) {
        CurrentUserPlaybackProgressLambda currentUserPlaybackProgressLambda = new CurrentUserPlaybackProgressLambda(3, (kotlin.coroutines.Continuation) p3);
        // Argument order is progress first, then user id; p1 must be an ActivePlaybackProgress and
        // p2 a String or the casts throw.
        currentUserPlaybackProgressLambda.progress = (ActivePlaybackProgress) p1;
        currentUserPlaybackProgressLambda.userId = (String) p2;
        return currentUserPlaybackProgressLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object chunk) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(chunk);
        // The pair keeps the argument order: first is the progress, second the user id, and either
        // may be null.
        return new kotlin.Pair<>(this.progress, this.userId);
    }
}
