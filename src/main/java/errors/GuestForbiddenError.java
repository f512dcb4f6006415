/*
 * API error with a fixed message for actions a guest may not perform.
 */
package errors;

import api.errors.ApiError;

public final class GuestForbiddenError extends ApiError {

  public GuestForbiddenError() {
    super("Action is forbidden for guest", null);
  }
}
