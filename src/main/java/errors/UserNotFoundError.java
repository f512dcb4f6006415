package errors;

import api.errors.ApiError;

/** Indicates that a User was not found. */
public final class UserNotFoundError extends ApiError {

  public UserNotFoundError() {
    // The message is fixed, with the same null and 2 arguments as the sibling errors.
    super("User not found", null);
  }
}
