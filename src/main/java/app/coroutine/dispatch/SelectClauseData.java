package app.coroutine.dispatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uf.x_2;

/**
 * Accessors for a clause's process, cancel and register functions and its parameter.
 */
public interface SelectClauseData {
    public Function3<Object, SelectInstance<?>, Object, x_2> getProcessFn();
    Object getParam();
    Function3<SelectInstance<?>, Object, Object, Function1<Throwable, x_2>> getCancelFn();
    Function3<Object, Object, Object, Object> getRegisterFn();
}
