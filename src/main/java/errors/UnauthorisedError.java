/*
 * Coded error for unauthorised requests; toString prints the code and description in data-class
 * form.
 */
package errors;

public final class UnauthorisedError extends ErrorWithCode {

  public UnauthorisedError(int code, String description) {
    super(code, description);
  }

  @Override
  public final String toString() {
    return "UnauthorisedError(code=" + this.code + ", description=" + this.description + ")";
  }
}
