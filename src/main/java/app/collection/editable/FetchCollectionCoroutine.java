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

import rg.f_2;
import rg.y0_2;

/**
 * Suspend lambda whose only parameter is its continuation. It starts at most one fetch and then
 * returns Unit without suspending.
 */
@DebugMetadata(c = "no.rensavo.presentation.editable.EditableReleaseCollectionViewModel$fetchCollection$1", f = "EditableReleaseCollectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchCollectionCoroutine extends SuspendLambda implements Function1 {

    public final EditableReleaseCollectionViewModel viewModel;

    public FetchCollectionCoroutine(final Continuation continuation, final EditableReleaseCollectionViewModel viewModel) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any fetch starts.
        ResultKt.throwOnFailure(o);
        final EditableReleaseCollectionViewModel viewModel = this.viewModel;
        // Launches the fetch that matches the view model's release type
        switch (viewModel.releaseType.ordinal()) {
            // Ordinal 0 maps to favorites, 1 to wishlist and 2 to finished releases. Any other
            // ordinal starts nothing, and reordering the enum constants changes which fetch runs.
            default: {
                break;
            }
            case 0: {
                f_2.c(ViewModelKt.getViewModelScope(viewModel), y0_2.c, null, new FetchFavoritesCoroutine(null, viewModel), 2);
                break;
            }
            case 1: {
                f_2.c(ViewModelKt.getViewModelScope(viewModel), y0_2.c, null, new FetchWishlistAction(null, viewModel), 2);
                break;
            }
            case 2: {
                f_2.c(ViewModelKt.getViewModelScope(viewModel), y0_2.c, null, new FetchFinishedReleasesAction(null, viewModel), 2);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Continuation<?> continuation) {
        // Each call builds a fresh instance bound to the same view model.
        return (Continuation<Unit>) (Continuation) new FetchCollectionCoroutine((Continuation) continuation, this.viewModel);
    }

    @Override
    public final Object invoke(final Object o) {
        // Creates a new instance, then runs it with Unit as input.
        return ((FetchCollectionCoroutine) (Object) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }
}
