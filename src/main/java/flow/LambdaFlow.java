package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import flow.a_2;
import flow.h_2;

public final class LambdaFlow<T> extends a_2<T> {
    public final Function2<h_2<? super T>, Continuation<? super Unit>, Object> block;

    public LambdaFlow(Function2<? super h_2<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The cast through raw Function2 is not checked at run time, so a mistyped block fails
        // only when invoked.
        this.block = (Function2<h_2<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }
}
