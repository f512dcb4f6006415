/*
 * Flow collector that, for each playback state it receives, asks the owner's controller to switch
 * to the next release track.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import playback2.PlaybackStateHolder;

public final class PlaybackStateCollector<T> implements FlowCollector {
    public final PlaybackScopeHolder owner;

    public PlaybackStateCollector(PlaybackScopeHolder playbackScopeHolder) {
        this.owner = playbackScopeHolder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        PlaybackStateHolder state = (PlaybackStateHolder) value;
        // If the switch suspends, emit returns the COROUTINE_SUSPENDED marker so the flow waits;
        // otherwise emit finishes with Unit.
        Object obj = this.owner.getPlaybackController().switchToNextReleaseTrack(continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (obj == coroutineSingletons) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
