package app.epub.resource

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Repackage a TelnetroResult-returning suspend function as a callback based function.
 */
fun <T : Any> CoroutineScope.convertToCallbacks(
    block: suspend () -> TelnetroResult<T>,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit,
) {
    // Returns at once; the callback runs later in this scope. If the scope is cancelled first,
    // neither callback runs. An exception thrown by block goes to the scope's handler, not to
    // onError.
    launch {
        when (val result = block()) {
            is TelnetroResult.Success -> {
                onSuccess()
            }
            is TelnetroResult.Error -> {
                onError(result.exception)
            }
        }
    }
}

/**
 * Repackage a TelnetroResult-returning suspend function as a callback based function.
 */
fun <T : Any> CoroutineScope.convertToCallbacks(
    block: suspend () -> TelnetroResult<T>,
    onSuccess: (T) -> Unit,
    onError: (TelnetroException) -> Unit,
) {
    // Same as the overload above, but passes the Success payload to onSuccess.
    launch {
        when (val result = block()) {
            is TelnetroResult.Success -> {
                onSuccess(result.data)
            }
            is TelnetroResult.Error -> {
                onError(result.exception)
            }
        }
    }
}

/**
 * The same, with the scope passed as the first argument, as the engine's classes call it.
 */
@JvmName("convertToCallbacksIn")
fun <T : Any> convertToCallbacks(
    coroutineScope: CoroutineScope,
    job: suspend () -> TelnetroResult<T>,
    onSuccess: (T) -> Unit,
    onError: (TelnetroException) -> Unit,
) = coroutineScope.convertToCallbacks(job, onSuccess, onError)

/**
 * For calls whose result the caller does not take: onSuccess runs without the Success payload.
 */
@JvmName("convertToCallbacksNoResultIn")
fun <T : Any> convertToCallbacksNoResult(
    coroutineScope: CoroutineScope,
    job: suspend () -> TelnetroResult<T>,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit,
) = coroutineScope.convertToCallbacks(job, onSuccess, onError)
