/*
 * Suspend lambda of one argument. When invoked with a continuation, it builds a fresh copy bound
 * to the same view model and runs it, which clears the initial_position entry in the view model's
 * saved state.
 */
package app.reader2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

import no.rensavo.presentation.reader.ReaderViewModel;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.presentation.reader.ReaderViewModel$handleConfig$3", f = "ReaderViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearInitialPositionLambda extends SuspendLambda implements Function1<Object, Object> {
    public final ReaderViewModel viewModel;

    public ClearInitialPositionLambda(ReaderViewModel readerVM, Continuation<? super ClearInitialPositionLambda> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = readerVM;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearInitialPositionLambda(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invocation creates a new instance, so no state from an earlier run is reused; the
        // argument is the continuation, not data.
        return ((ClearInitialPositionLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        ReaderViewModel readerVM = this.viewModel;
        readerVM.getSavedStateHandle().set("initial_position", null);
        return Unit.INSTANCE;
    }
}
