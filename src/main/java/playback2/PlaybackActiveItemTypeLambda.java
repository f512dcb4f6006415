/*
 * A two-argument suspend lambda: invoke calls create, which makes a new instance on the given
 * continuation and stores the state object, then runs its body at once with Unit. The body never
 * suspends and returns the item type of the stored PlaybackStateHolder.
 */
package playback2;

/**
 * Maps the playback state to its active item type.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "no.rensavo.core.playback.PlaybackInteractor$getPlaybackActiveItemType$2", f = "PlaybackInteractor.kt", l = {}, m = "invokeSuspend")
public final class PlaybackActiveItemTypeLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;
    public PlaybackActiveItemTypeLambda(int arity, kotlin.coroutines.Continuation continuation) { super(arity, continuation); }

    public final java.lang.Object invokeSuspend(final java.lang.Object chunk) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(chunk);
        // The state must be a non-null PlaybackStateHolder; anything else fails here with
        // ClassCastException or NullPointerException.
        PlaybackStateHolder stateHolder = (PlaybackStateHolder) this.state;
        return stateHolder.getItemType();
    }

    // Not meant to be called: always throws.
    public PlaybackActiveItemTypeLambda() {
        super(0);
        throw null;
    }

    public final java.lang.Object invoke(java.lang.Object p1, Object p2) {
        // p1 is cast to PlaybackStateHolder before create runs, so a wrong type fails already
        // here, and p2 must be a Continuation.
        return ((PlaybackActiveItemTypeLambda) (Object) create((PlaybackStateHolder) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Each call returns a fresh instance with arity 2, so separate uses never share the state
    // field.
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object stateHolder, final kotlin.coroutines.Continuation<?> $completion) {
        PlaybackActiveItemTypeLambda playbackActiveItemTypeLambda = new PlaybackActiveItemTypeLambda(2, $completion);
        playbackActiveItemTypeLambda.state = stateHolder;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) playbackActiveItemTypeLambda;
    }
}
