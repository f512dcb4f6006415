package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting 12 parameters and returning a result.
 */
public interface Function12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R>
    extends FunctionBase<R> {

}
