/*
 * Extracts the item id from a playback state. create copies the incoming state onto the item field
 * of a fresh instance, and invoke runs that instance straight away. The body never suspends and
 * returns the id as its result.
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

@DebugMetadata(c = "no.rensavo.data.playback.ReleasePreviewResubmissionTracker$observeReleaseResubmission$4", f = "ReleasePreviewResubmissionTracker.kt", l = {}, m = "invokeSuspend")
public final class ReleaseResubmissionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Written only by create; holds the state that invokeSuspend reads.
    public Object item;

    // Unused stub constructor; it always fails.
    public ReleaseResubmissionAction() {
        super(0);
        throw null;
    }

    // Arity 2: the state argument plus the completion continuation.
    public ReleaseResubmissionAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state must be non-null; a null state throws NullPointerException here.
        return ((PlaybackStateHolder) this.item).getItemId();
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReleaseResubmissionAction releaseResubmissionAction = new ReleaseResubmissionAction(2, (Continuation) continuation);
        releaseResubmissionAction.item = obj;
        return (Continuation<Unit>) (Continuation) releaseResubmissionAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReleaseResubmissionAction) (Object) create((PlaybackStateHolder) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
