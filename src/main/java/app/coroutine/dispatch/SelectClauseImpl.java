package app.coroutine.dispatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import tg.s_2;

import uf.x_2;

public final class SelectClauseImpl<Q> implements SelectClause<Q> {

    public final Function3<Object, SelectInstance<?>, Object, x_2> processFn;
    public final Object param;
    public final Function3<SelectInstance<?>, Object, Object, Function1<Throwable, x_2>> cancelFn;
    public final Function3<Object, Object, Object, Object> registerFn;

    /**
     * The source is stored as param; all four values are kept as given and exposed only through
     * the getters.
     */
    public SelectClauseImpl(s_2 source, Function3 process, Function3 register, FeatureUpdate cancel) {
        this.param = source;
        this.processFn = process;
        this.registerFn = register;
        // The cast to Function3 is checked here, but its type arguments are not, so a mismatch shows
        // only when cancelFn's result is used.
        this.cancelFn = (Function3<SelectInstance<?>, Object, Object, Function1<Throwable, x_2>>) (Function3) cancel;
    }

    @Override
    public final Function3<Object, SelectInstance<?>, Object, x_2> getProcessFn() {
        return processFn;
    }

    @Override
    public final Object getParam() {
        return param;
    }

    @Override
    public final Function3<SelectInstance<?>, Object, Object, Function1<Throwable, x_2>> getCancelFn() {
        return cancelFn;
    }

    @Override
    public final Function3<Object, Object, Object, Object> getRegisterFn() {
        return registerFn;
    }
}
