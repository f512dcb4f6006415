package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting seven parameters and returning a result.
 */
public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends FunctionBase<R> {

}
