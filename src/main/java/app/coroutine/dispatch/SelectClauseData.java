package app.coroutine.dispatch;

import app.fn.l_2;
import app.fn.q_2;

import uf.x_2;

/**
 * Accessors for a clause's process, cancel and register functions and its parameter.
 */
public interface SelectClauseData {
    public q_2<Object, SelectInstance<?>, Object, x_2> getProcessFn();
    Object getParam();
    q_2<SelectInstance<?>, Object, Object, l_2<Throwable, x_2>> getCancelFn();
    q_2<Object, Object, Object, Object> getRegisterFn();
}
