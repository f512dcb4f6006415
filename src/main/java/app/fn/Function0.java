package app.fn;

import kotlin.jvm.internal.FunctionBase;

/**
 * An action accepting no parameters and returning a result.
 */
public interface Function0<R> extends FunctionBase<R> {

  /**
   * Takes no arguments; R is also the type argument passed to FunctionBase.
   */
  R invoke();

}
