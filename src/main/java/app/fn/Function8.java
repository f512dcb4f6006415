package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting eight parameters and returning a result.
 */
public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends FunctionBase<R> {

}
