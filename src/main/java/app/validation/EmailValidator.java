/*
 * Checks an email string and returns a Result: a Failure carrying an empty or bad-format reason,
 * or the shared Success.
 */
package app.validation;

import android.util.Patterns;

import state2.NavContainerState;
import state2.Result;

import kotlin.text.StringsKt;

public final class EmailValidator {

  public interface ValidationResult extends NavContainerState {

    final class EmptyResult implements ValidationResult {

      public final static EmptyResult instance = new EmptyResult();
    }

    final class InvalidFormatResult implements ValidationResult {

      public final static InvalidFormatResult instance = new InvalidFormatResult();
    }
  }

  public static Result validate(String email) {
    // Checked first, so blank input such as "  " reports EmptyResult rather than
    // InvalidFormatResult; "abc" passes this check but fails the pattern below.
    if (email == null || StringsKt.isBlank(email)) {
      return new Result.Failure<>(ValidationResult.EmptyResult.instance);
    }
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      return new Result.Failure<>(ValidationResult.InvalidFormatResult.instance);
    }
    return Result.Success.instance;
  }

}
