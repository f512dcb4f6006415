package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting one parameter and returning a result.
 */
public interface Function1<P1, R> extends FunctionBase<R> {

  /**
   * Exactly one argument; R is also the FunctionBase type argument.
   */
  R invoke(P1 p1);

}
