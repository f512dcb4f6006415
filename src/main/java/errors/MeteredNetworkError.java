package errors;

import api.errors.ApiError;

/** Raised when an action is not allowed on a metered network. */
public final class MeteredNetworkError extends ApiError {

  public MeteredNetworkError() {
    // The message is fixed, with the same null and 2 arguments as the sibling errors.
    super("Metered network violation", null);
  }
}
