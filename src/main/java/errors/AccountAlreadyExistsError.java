/*
 * API error with a fixed message for creating an account that already exists.
 */
package errors;

import api.errors.ApiError;

public final class AccountAlreadyExistsError extends ApiError {

  public AccountAlreadyExistsError() {
    super("Unable to create account. Account already exists", null);
  }
}
