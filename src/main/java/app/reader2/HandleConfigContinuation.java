/*
 * Continuation object used by ReaderViewModel. On resume it records the result, sets the sign bit
 * of label, and calls viewModel.updateState with null and itself.
 */
package app.reader2;

import app.model.ReaderItemConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.rensavo.presentation.reader.ReaderViewModel;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "no.rensavo.presentation.reader.ReaderViewModel", f = "ReaderViewModel.kt", l = {218}, m = "handleConfig")
public final class HandleConfigContinuation extends ContinuationImpl {
    public ReaderItemConfig config;
    public ReaderViewModel reader;
    public Object result;
    public final ReaderViewModel viewModel;
    public int label;

    public HandleConfigContinuation(ReaderViewModel readerVM, Continuation<? super HandleConfigContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = readerVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, the called method can tell this resumption apart from a first
        // call and continue from the saved label.
        label |= Integer.MIN_VALUE;
        return this.viewModel.updateState(null, this);
    }
}
