/*
 * Groups outcome states; SuccessOutcome exposes one shared instance usable as a NavContainerState.
 */
package app.validation;

import state2.NavContainerState;

public final class ValidationOutcomes {

  public interface Outcome extends NavContainerState {

    final class SuccessOutcome implements Outcome {

      public static final SuccessOutcome instance = new SuccessOutcome();
    }

  }
}
