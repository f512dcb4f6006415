/*
 * Default bodies for the executor's overloads. Each one casts the receiver to CommonApiCallHandler
 * and forwards to its four-argument performApiCall, with null as the first argument and the
 * caller's completion last. The overloads differ only in how the call and the error transform are
 * wrapped before forwarding.
 */
package api2;

public interface ApiCallExecutor {

    public static final class DefaultImpls {
        public static Object performApiCall(ApiCallExecutor $this, ig.l_2 apiCall, bg.c_2 $completion) {
            CommonApiCallHandler handler = (CommonApiCallHandler) (ApiCallExecutor) $this;
            // The continuation has arity 2 and no completion, and is only wrapped in the lambda.
            // The given apiCall then goes in the third slot.
            PerformApiCallContinuation continuation = new PerformApiCallContinuation(2, null);
            PerformApiCallLambda lambda = new PerformApiCallLambda(continuation, null);
            return handler.performApiCall(null, lambda, apiCall, $completion);
        }

        public static Object performApiCall(ApiCallExecutor $this, ig.p_2 apiCall, ig.l_2 transformError, zf.d_2 $completion) {
            CommonApiCallHandler handler = (CommonApiCallHandler) (ApiCallExecutor) $this;
            PerformApiCallLambda lambda = new PerformApiCallLambda(apiCall, null);
            return handler.performApiCall(null, lambda, transformError, $completion);
        }

        public static Object performApiCall(ApiCallExecutor $this, ig.q_2 apiCall, ig.l_2 transformError, zf.d_2 $completion) {
            return ((CommonApiCallHandler) (ApiCallExecutor) $this).performApiCall(null, apiCall, transformError, $completion);
        }
    }
}
