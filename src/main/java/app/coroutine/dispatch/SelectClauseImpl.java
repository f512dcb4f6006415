/*
 * Immutable SelectClause that keeps the source object and the three callbacks from its constructor
 * in public final fields, and returns them unchanged from the getters.
 */
package app.coroutine.dispatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class SelectClauseImpl<Q> implements SelectClause<Q> {

    public final Function3<Object, SelectInstance<?>, Object, Unit> processFn;
    public final Object param;
    public final Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>> cancelFn;
    public final Function3<Object, Object, Object, Object> registerFn;

    /**
     * Argument order differs from field order: register is the third argument and cancel the
     * fourth, so callers must not swap them. The raw Function3 parameters accept any type
     * arguments without a check.
     */
    public SelectClauseImpl(Object source, Function3 process, Function3 register, Function3 cancel) {
        this.param = source;
        this.processFn = process;
        this.registerFn = register;
        // The cast to Function3 is checked here, but its type arguments are not, so a mismatch shows
        // only when cancelFn's result is used.
        this.cancelFn = (Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>>) (Function3) cancel;
    }

    @Override
    public final Function3<Object, SelectInstance<?>, Object, Unit> getProcessFn() {
        return processFn;
    }

    @Override
    public final Object getParam() {
        return param;
    }

    @Override
    public final Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>> getCancelFn() {
        return cancelFn;
    }

    @Override
    public final Function3<Object, Object, Object, Object> getRegisterFn() {
        return registerFn;
    }
}
