/*
 * Flow collector that acts on each playback state whose item has both a title and an item id. For
 * each such state, it records a FINISH_RELEASE action for that item through the owner's
 * repository.
 */
package app.playback;

import app.model.Action;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import playback2.PlaybackItem;
import playback2.PlaybackStateHolder;

public final class ReleaseSubmissionCollector<T> implements FlowCollector {
    public final PlaybackCoroutineScope2 owner;

    public ReleaseSubmissionCollector(PlaybackCoroutineScope2 playbackCoroutineScope2) {
        this.owner = playbackCoroutineScope2;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        PlaybackStateHolder state = (PlaybackStateHolder) value;
        PlaybackItem playbackItem = state.getItem();
        // A null item yields null for both the title and the id, and then nothing is submitted.
        String title = playbackItem != null ? playbackItem.getTitle() : null;
        PlaybackItem playbackItem2 = state.getItem();
        String itemId = playbackItem2 != null ? playbackItem2.getItemId() : null;
        // For example, an item with a title but a null id skips the update, and emit returns Unit
        // without suspending.
        if (title != null && itemId != null) {
            Object obj2 = this.owner.getPlaybackRepository().updateRenraTro(title, Action.FINISH_RELEASE, itemId, continuation);
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (obj2 == coroutineSingletons) {
                return obj2;
            }
        }
        return Unit.INSTANCE;
    }
}
