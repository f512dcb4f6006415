package errors;

import api.errors.ApiError;

/** General error with a message. */
public final class MessageError extends ApiError {

  public MessageError(String message) {
    // The caller supplies the message; the other arguments match the sibling errors.
    super(message, null);
  }
}
