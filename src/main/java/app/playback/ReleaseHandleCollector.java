/*
 * Flow collector that takes the first element of each pair as an item id. It logs a verbose
 * resubmit message for that id, then asks the controller to resubmit the active release as a
 * RELEASE item.
 */
package app.playback;

import app.instance.ReaderUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import playback2.PlaybackItemType;

public final class ReleaseHandleCollector<T> implements FlowCollector {
    public final PlaybackCoroutineScope owner;

    public ReleaseHandleCollector(PlaybackCoroutineScope playbackCoroutineScope) {
        this.owner = playbackCoroutineScope;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Only the first element of the Pair is read. It must be a String, or the cast throws.
        String itemId = (String) ((Pair) value).getFirst();
        ResubmitReleaseMessage message = new ResubmitReleaseMessage(itemId);
        PlaybackCoroutineScope owner = this.owner;
        ReaderUtils.logVerbose(owner, message);
        Object obj = owner.getPlaybackController().resubmitActiveRelease(itemId, null, PlaybackItemType.RELEASE, continuation);
        // Returning the suspended marker lets the flow wait until the resubmission completes.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
