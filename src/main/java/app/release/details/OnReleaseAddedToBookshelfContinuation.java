/*
 * Keeps the suspended state of the view model's onReleaseAddedToBookshelf: the model, a view-model
 * slot kept across the suspension, the resume label and the result. On resumption, invokeSuspend
 * stores the result and re-enters the static ReleaseDetailsViewModel.loadBookshelf with itself, so
 * execution picks up at label.
 */
package app.release.details;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel;

@DebugMetadata(c = "no.rensavo.presentation.release.details.ReleaseDetailsViewModel", f = "ReleaseDetailsViewModel.kt", l = 630, m = "onReleaseAddedToBookshelf")
public final class OnReleaseAddedToBookshelfContinuation extends ContinuationImpl {

    /**
     * viewModel holds a value that must outlive the suspension, while model is the receiver fixed
     * at construction.
     */
    public ReleaseDetailsViewModel viewModel;
    public Object result;
    public int label;
    public final ReleaseDetailsViewModel model;

    public OnReleaseAddedToBookshelfContinuation(ReleaseDetailsViewModel releaseDetailsViewModel, Continuation continuation) {

        super(continuation);
        model = releaseDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        return ReleaseDetailsViewModel.loadBookshelf(model, null, this);
    }
}
