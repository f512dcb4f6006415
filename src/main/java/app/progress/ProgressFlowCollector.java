/*
 * Flow collector that passes each emitted value's a and c fields, with the continuation, to the
 * handler. It returns the suspension marker unchanged, and x_2.a otherwise.
 */
package app.progress;

import app.content.Progress;

import kotlin.jvm.functions.Function3;

import uf.x_2;

public final class ProgressFlowCollector<T> implements ug.h_2 {

    public final Function3<Progress, String, zf.d_2<? super x_2>, Object> handler;

    public ProgressFlowCollector(ProgressUpdateDispatcher handler) {
        // The dispatcher must also be a Function3 for this field assignment to compile.
        this.handler = handler;
    }

    @Override
    public Object emit(Object value, zf.d_2 continuation) {
        uf.k_2 pair = (uf.k_2) value;
        Object first = pair.a;
        Object result = ((Function3) this.handler).invoke(first, pair.c, continuation);
        return result == ag.a_2.COROUTINE_SUSPENDED ? result : x_2.a;
    }
}
