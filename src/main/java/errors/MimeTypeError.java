/*
 * API error with a fixed message for a mime-type problem.
 */
package errors;

import api.errors.ApiError;

public final class MimeTypeError extends ApiError {

  public MimeTypeError() {
    super("Mime-type error", null);
  }
}
