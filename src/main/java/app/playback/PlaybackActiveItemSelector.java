/*
 * Maps a playback state to its item id, and yields null when the state is null. create stores the
 * incoming state in item on a fresh instance, and invoke runs that instance at once. Each call
 * therefore works on its own copy and never suspends.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import playback2.PlaybackStateHolder;

@DebugMetadata(c = "no.rensavo.data.playback.BeatPlaybackController$getPlaybackActiveItem$4", f = "BeatPlaybackController.kt", l = {}, m = "invokeSuspend")
public final class PlaybackActiveItemSelector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; holds the PlaybackStateHolder for the pending run.
    public Object item;

    // Unused stub constructor; it always fails.
    public PlaybackActiveItemSelector() {
        super(0);
        throw null;
    }

    // Arity 2: the state value plus the completion continuation.
    public PlaybackActiveItemSelector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PlaybackStateHolder state = (PlaybackStateHolder) this.item;
        // For example, a null state returns null rather than throwing; otherwise the result of
        // getItemId is passed through unchanged.
        return state != null ? state.getItemId() : null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PlaybackActiveItemSelector playbackActiveItemSelector = new PlaybackActiveItemSelector(2, (Continuation) continuation);
        playbackActiveItemSelector.item = obj;
        return (Continuation<Unit>) (Continuation) playbackActiveItemSelector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PlaybackActiveItemSelector) (Object) create((PlaybackStateHolder) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
