/*
 * API error with a fixed message that also records whether online access was required.
 */
package errors;

import api.errors.ApiError;

/** Raised on an online access violation. */
public final class OnlineAccessError extends ApiError {

  public final boolean onlineRequired;

  public OnlineAccessError(boolean onlineRequired) {
    super("Online access violation error", null);
    this.onlineRequired = onlineRequired;
  }
}
