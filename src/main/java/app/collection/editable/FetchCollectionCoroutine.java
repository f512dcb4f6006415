/*
 * Suspend lambda that starts the view model's collection fetch. invokeSuspend rethrows a failed
 * incoming result, starts one child coroutine in the view model's scope on the IO dispatcher, and
 * returns Unit at once without waiting for that child. create makes a copy around the same view
 * model, and invoke builds such a copy and runs it with Unit as its input.
 */
package app.collection.editable;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import no.rensavo.presentation.editable.EditableReleaseCollectionViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "no.rensavo.presentation.editable.EditableReleaseCollectionViewModel$fetchCollection$1", f = "EditableReleaseCollectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchCollectionCoroutine extends SuspendLambda implements Function1<Object, Object> {

    // Read by invokeSuspend for its releaseType and scope, and passed on to each launched fetch.
    public final EditableReleaseCollectionViewModel viewModel;

    public FetchCollectionCoroutine(final Continuation continuation, final EditableReleaseCollectionViewModel viewModel) {
        // Arity 1 matches Function1: the lambda's only argument is its continuation.
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is thrown here, before any fetch starts.
        ResultKt.throwOnFailure(o);
        final EditableReleaseCollectionViewModel viewModel = this.viewModel;
        // Launches the fetch that matches the view model's release type
        switch (viewModel.releaseType.ordinal()) {
            // Ordinal 0 is the wish list, 1 the favorites and 2 the finished releases, in the
            // order of EditableReleaseType. Any other ordinal starts nothing.
            default: {
                break;
            }
            case 0: {
                // Each fetch is launched rather than awaited, so it belongs to the view model
                // scope: clearing the view model cancels it, and this lambda returns before the
                // fetch finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchWishlistAction(null, viewModel));
                break;
            }
            case 1: {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchFavoritesCoroutine(null, viewModel));
                break;
            }
            case 2: {
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchFinishedReleasesAction(null, viewModel));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchCollectionCoroutine((Continuation) continuation, this.viewModel);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((FetchCollectionCoroutine) (Object) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }
}
