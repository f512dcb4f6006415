package playback2;

/**
 * Maps the playback state to its active item type.
 */
@bg.e_2(c = "no.rensavo.core.playback.PlaybackInteractor$getPlaybackActiveItemType$2", f = "PlaybackInteractor.kt", l = {}, m = "invokeSuspend")
public final class PlaybackActiveItemTypeLambda extends bg.i_2 implements ig.p_2 {
    public Object state;
    public PlaybackActiveItemTypeLambda(int arity, zf.d_2 continuation) { super(arity, continuation); }

    public final java.lang.Object invokeSuspend(final java.lang.Object chunk) {
        ag.a_2 coroutineSingletons = ag.a_2.COROUTINE_SUSPENDED;
        uf.m_2.b(chunk);
        PlaybackStateHolder stateHolder = (PlaybackStateHolder) this.state;
        // A state that is not a PlaybackStateHolder fails here with ClassCastException.
        return stateHolder.itemType;
    }

    // Not meant to be called: always throws.
    public PlaybackActiveItemTypeLambda() {
        super(0);
        throw null;
    }

    public final java.lang.Object invoke(java.lang.Object p1, Object p2) {
        // create copies p1 into a new instance, so invoke never reads this object's own state.
        return ((PlaybackActiveItemTypeLambda) (Object) create((PlaybackStateHolder) p1, (zf.d_2) p2)).invokeSuspend(uf.x_2.a);
    }

    public final zf.d_2<uf.x_2> create(final Object stateHolder, final zf.d_2<?> $completion) {
        PlaybackActiveItemTypeLambda playbackActiveItemTypeLambda = new PlaybackActiveItemTypeLambda(2, $completion);
        // The state is stored as given and is only cast in invokeSuspend.
        playbackActiveItemTypeLambda.state = stateHolder;
        return (zf.d_2<uf.x_2>) (zf.d_2) playbackActiveItemTypeLambda;
    }
}
