/*
 * Single-argument suspend block for the release details view model that posts to the model's retry
 * event. invoke builds a fresh instance bound to the same model and runs its body at once with
 * Unit. The body never suspends and returns Unit.
 */
package app.release.details;

import kotlin.jvm.functions.Function1;
import app.livedata.LiveDataExtensionsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel;

@DebugMetadata(c = "no.rensavo.presentation.release.details.ReleaseDetailsViewModel$addToBookshelf$1", f = "ReleaseDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddToBookshelfContinuation extends SuspendLambda implements Function1<Object, Object> {

    public final ReleaseDetailsViewModel model;

    public AddToBookshelfContinuation(ReleaseDetailsViewModel releaseDetailsViewModel, Continuation continuation) {

        super(1, continuation);
        model = releaseDetailsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        return ((AddToBookshelfContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation continuation) {
        return new AddToBookshelfContinuation(model, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before anything is posted.
        ResultKt.throwOnFailure(obj);
        // The model's retry event is passed to postUnit; this is the block's only effect, whatever
        // the class name suggests.
        LiveDataExtensionsKt.postUnit(model.getRetryEvent());
        return Unit.INSTANCE;
    }
}
