package errors;

import api.errors.HttpError;

/** An API error that the server answered with an HTTP status code and a description. */
public abstract class ErrorWithCode extends HttpError {

  protected final int code;

  protected final String description;

  protected ErrorWithCode(int code, String description) {
    super(code, null, description);
    this.code = code;
    this.description = description;
  }
}
