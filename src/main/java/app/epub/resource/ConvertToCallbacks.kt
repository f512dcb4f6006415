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
