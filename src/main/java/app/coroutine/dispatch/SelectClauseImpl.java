package app.coroutine.dispatch;

import app.fn.l_2;
import app.fn.q_2;

import tg.s_2;

import uf.x_2;

public final class SelectClauseImpl<Q> implements SelectClause<Q> {

    public final q_2<Object, SelectInstance<?>, Object, x_2> processFn;
    public final Object param;
    public final q_2<SelectInstance<?>, Object, Object, l_2<Throwable, x_2>> cancelFn;
    public final q_2<Object, Object, Object, Object> registerFn;

    /**
     * The source is stored as param; all four values are kept as given and exposed only through
     * the getters.
     */
    public SelectClauseImpl(s_2 source, q_2 process, q_2 register, FeatureUpdate cancel) {
        this.param = source;
        this.processFn = process;
        this.registerFn = register;
        // The cast to q_2 is checked here, but its type arguments are not, so a mismatch shows
        // only when cancelFn's result is used.
        this.cancelFn = (q_2<SelectInstance<?>, Object, Object, l_2<Throwable, x_2>>) (q_2) cancel;
    }

    @Override
    public final q_2<Object, SelectInstance<?>, Object, x_2> getProcessFn() {
        return processFn;
    }

    @Override
    public final Object getParam() {
        return param;
    }

    @Override
    public final q_2<SelectInstance<?>, Object, Object, l_2<Throwable, x_2>> getCancelFn() {
        return cancelFn;
    }

    @Override
    public final q_2<Object, Object, Object, Object> getRegisterFn() {
        return registerFn;
    }
}
