/*
 * Callback whose single method, onResult, is handed a ResultValue.
 */
package callback;

import result.ResultValue;

public interface ResultCallback {
    public void onResult(ResultValue result);
}
