package app.operation;

/**
 * Outcomes of an operation; the FAIL values differ in whether retrying or pausing follows.
 */
public enum OperationResult2 {
	SUCCESS,

	SUCCESS_STARTING_ONLY,

	// operation failed, but it can be retried later.
	FAIL_RETRY,

	// operation failed and retrying is not possible.
	FAIL_NORETRY,

	// operation failed because the user is unauthorized.
	FAIL_UNAUTHORIZED,

	FAIL_CONFLICT,

	// operation failed but the op repo should be paused.
	FAIL_PAUSE_OPREPO
}
