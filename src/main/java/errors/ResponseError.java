package errors;

/** The server answered with an error status that has no error of its own. */
public final class ResponseError extends ErrorWithCode {

  public ResponseError(int code, String description) {
    super(code, description);
  }

  @Override
  public final String toString() {
    return "ResponseError(code=" + this.code + ", description=" + this.description + ")";
  }
}
