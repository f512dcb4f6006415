package app.operation;

import java.util.List;

import org.json.JSONException;

import coroutines.Continuation;

public interface OperationHandler {
	/**
	 * Fetch the list of operation names that are used by this handler.
	 */
	List<String> getOperations();

	/**
	 * Suspending call; the OperationResult is delivered through the continuation.
	 */
	Object execute(List<? extends Operation> ops, Continuation<? super OperationResult> continuation) throws JSONException;
}
