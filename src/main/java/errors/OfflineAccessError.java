package errors;

import api.errors.ApiError;

/** Raised when offline access is not allowed or has expired. */
public final class OfflineAccessError extends ApiError {

  public OfflineAccessError() {
    // The message is fixed, with the same null and 2 arguments as the sibling errors.
    super("Offline access not allowed or expired", null);
  }
}
