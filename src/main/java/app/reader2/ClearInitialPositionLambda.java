package app.reader2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import ag.a_2;

import uf.m_2;
import uf.x_2;

import no.rensavo.presentation.reader.ReaderViewModel;

import zf.d_2;

@DebugMetadata(c = "no.rensavo.presentation.reader.ReaderViewModel$handleConfig$3", f = "ReaderViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearInitialPositionLambda extends SuspendLambda implements Function1 {
    public final ReaderViewModel viewModel;

    public ClearInitialPositionLambda(ReaderViewModel readerVM, d_2<? super ClearInitialPositionLambda> continuation) {
        super(1, (d_2) continuation);
        this.viewModel = readerVM;
    }

    @Override
    public final d_2<x_2> create(d_2<?> continuation) {
        return (d_2<x_2>) (d_2) new ClearInitialPositionLambda(this.viewModel, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance through create and runs that, so this object's own
        // state is never reused.
        return ((ClearInitialPositionLambda) (Object) create((d_2) obj)).invokeSuspend(x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        m_2.b(obj);
        ReaderViewModel readerVM = this.viewModel;
        // Clears the saved start point by storing null under the key; nothing here suspends, so
        // the lambda finishes in one step.
        readerVM.getSavedStateHandle().set("initial_position", null);
        return x_2.a;
    }
}
