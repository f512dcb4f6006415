package validation

/** The outcome of checking an entered value: valid, or the error that names what is wrong. */
sealed interface ValidationResult {

    object Valid : ValidationResult

    data class Error(val error: ValidationError) : ValidationResult
}
