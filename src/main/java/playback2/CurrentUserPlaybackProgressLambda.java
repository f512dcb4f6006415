package playback2;

/**
 * Pairs the playback progress with the user id.
 */
@bg.e_2(c = "no.rensavo.core.playback.PlaybackInteractor$getCurrentUserPlaybackProgress$1", f = "PlaybackInteractor.kt", l = {}, m = "invokeSuspend")
public final class CurrentUserPlaybackProgressLambda extends bg.i_2 implements ig.q_2 {
    public String userId;
    public ActivePlaybackProgress progress;

    public CurrentUserPlaybackProgressLambda(int arity, zf.d_2 continuation) {
        super(arity, continuation);
    }

    public final Object invoke(Object p1, Object p2, Object p3) {
        CurrentUserPlaybackProgressLambda currentUserPlaybackProgressLambda = new CurrentUserPlaybackProgressLambda(3, (zf.d_2) p3);
        // The first argument is the progress and the second is the user id, which is the reverse
        // of the field order.
        currentUserPlaybackProgressLambda.progress = (ActivePlaybackProgress) p1;
        currentUserPlaybackProgressLambda.userId = (String) p2;
        return currentUserPlaybackProgressLambda.invokeSuspend(uf.x_2.a);
    }

    public final Object invokeSuspend(Object chunk) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b(chunk);
        // Either value may be null, since the pair is built without checks.
        return new uf.k_2<>(this.progress, this.userId);
    }
}
