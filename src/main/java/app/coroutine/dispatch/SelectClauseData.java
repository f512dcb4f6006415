/*
 * Read-only view of a select clause: a parameter plus three Function3 callbacks for processing,
 * cancellation and registration, each fetched through its own getter.
 */
package app.coroutine.dispatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public interface SelectClauseData {
    public Function3<Object, SelectInstance<?>, Object, Unit> getProcessFn();
    Object getParam();
    Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>> getCancelFn();
    Function3<Object, Object, Object, Object> getRegisterFn();
}
