package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting two parameters and returning a result.
 */
public interface Function2<P1, P2, R> extends FunctionBase<R> {

  /**
   * Exactly two arguments, in order; R is also FunctionBase's type argument.
   */
  R invoke(P1 p1, P2 p2);

}
