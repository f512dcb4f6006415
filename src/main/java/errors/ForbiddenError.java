/*
 * Coded error for forbidden requests; toString prints the code and description in data-class form.
 */
package errors;

public final class ForbiddenError extends ErrorWithCode {

  public ForbiddenError(int code, String description) {
    super(code, description);
  }

  @Override
  public final String toString() {
    return "ForbiddenError(code=" + this.code + ", description=" + this.description + ")";
  }
}
