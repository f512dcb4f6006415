package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting six parameters and returning a result.
 */
public interface Function6<P1, P2, P3, P4, P5, P6, R> extends FunctionBase<R> {

}
