package playback2;

import app.model.PlaybackStateSets;

/**
 * Passes the active progress on, or null while the playback state is one of the idle states.
 */
@bg.e_2(c = "no.rensavo.core.playback.PlaybackInteractor$getActivePlaybackProgress$1", f = "PlaybackInteractor.kt", l = {}, m = "invokeSuspend")
public final class ActivePlaybackProgressLambda extends bg.i_2 implements ig.q_2 {
    public ActivePlaybackProgress progress;
    public PlaybackStateHolder state;

    public ActivePlaybackProgressLambda(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    // Each call builds a fresh instance, so progress and state are never shared between
    // invocations.
    public final Object invoke(Object p1, Object p2, Object p3) {
        ActivePlaybackProgressLambda activePlaybackProgressLambda = new ActivePlaybackProgressLambda(3, (zf.d_2) p3);
        activePlaybackProgressLambda.progress = (ActivePlaybackProgress) p1;
        activePlaybackProgressLambda.state = (PlaybackStateHolder) p2;
        return activePlaybackProgressLambda.invokeSuspend(uf.x_2.a);
    }

    public final Object invokeSuspend(final Object chunk) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b(chunk);
        ActivePlaybackProgress activePlaybackProgress = this.progress;
        String playbackState = ((PlaybackStateHolder) this.state).state;
        // A state in idleStates hides the progress even when one is present. Any other state
        // passes the progress through as it is, null included.
        if (vf.l_2.x(PlaybackStateSets.idleStates, playbackState)) {
            activePlaybackProgress = null;
        }
        return activePlaybackProgress;
    }
}
