package errors;

/** Error indicating that the searched entity was not found. */
public final class NotFoundError extends ErrorWithCode {

  public NotFoundError(int code, String description) {
    super(code, description);
  }

  /**
   * The text shows code and description only, in data-class form.
   */
  @Override
  public final String toString() {
    return "NotFoundError(code=" + this.code + ", description=" + this.description + ")";
  }
}
