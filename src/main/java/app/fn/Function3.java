package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting three parameters and returning a result.
 */
public interface Function3<P1, P2, P3, R> extends FunctionBase<R> {

  /**
   * Exactly three arguments, in order; R is also FunctionBase's type argument.
   */
  R invoke(P1 p1, P2 p2, P3 p3);

}
