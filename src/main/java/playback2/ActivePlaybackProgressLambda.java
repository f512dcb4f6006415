/*
 * A three-argument suspend lambda. invoke builds a fresh instance on the continuation passed as
 * p3, stores p1 as the progress and p2 as the state holder, and runs the body at once with Unit.
 * The body never suspends; it compares the holder's current state with
 * PlaybackStateSets.idleStates.
 */
package playback2;

import app.model.PlaybackStateSets;

/**
 * Passes the active progress on, or null while the playback state is one of the idle states.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.core.playback.PlaybackInteractor$getActivePlaybackProgress$1", f = "PlaybackInteractor.kt", l = {}, m = "invokeSuspend")
public final class ActivePlaybackProgressLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public ActivePlaybackProgress progress;
    public PlaybackStateHolder state;

    public ActivePlaybackProgressLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    // p1 must be an ActivePlaybackProgress and p2 a PlaybackStateHolder, or the casts throw
    // ClassCastException; a new instance per call keeps each pair of values apart.
    public final Object invoke(Object p1, Object p2, Object p3) {
        ActivePlaybackProgressLambda activePlaybackProgressLambda = new ActivePlaybackProgressLambda(3, (kotlin.coroutines.Continuation) p3);
        activePlaybackProgressLambda.progress = (ActivePlaybackProgress) p1;
        activePlaybackProgressLambda.state = (PlaybackStateHolder) p2;
        return activePlaybackProgressLambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object chunk) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit from invoke always passes; a failure result would be rethrown here.
        kotlin.ResultKt.throwOnFailure(chunk);
        ActivePlaybackProgress activePlaybackProgress = this.progress;
        app.model.PlaybackState playbackState = this.state.getState();
        // contains compares with equals, so any state equal to an entry of idleStates gives null;
        // otherwise the stored progress, which may itself be null, is returned.
        if (kotlin.collections.ArraysKt.contains(PlaybackStateSets.idleStates, playbackState)) {
            activePlaybackProgress = null;
        }
        return activePlaybackProgress;
    }
}
