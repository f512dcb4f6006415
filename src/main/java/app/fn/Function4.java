package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting four parameters and returning a result.
 */
public interface Function4<P1, P2, P3, P4, R> extends FunctionBase<R> {

  /**
   * Exactly four arguments, in order; R is also FunctionBase's type argument.
   */
  R invoke(P1 p1, P2 p2, P3 p3, P4 p4);

}
