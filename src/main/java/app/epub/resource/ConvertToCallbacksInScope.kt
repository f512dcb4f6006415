package app.epub.resource

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.coroutines.CoroutineScope

/**
 * convertToCallbacksNoResult called from inside a CoroutineScope: the block runs in this scope and
 * onSuccess runs without the Success payload.
 */
fun <T : Any> CoroutineScope.convertToCallbacksNoResult(
    job: suspend () -> TelnetroResult<T>,
    onSuccess: () -> Unit,
    onError: (TelnetroException) -> Unit,
) = convertToCallbacks(job, onSuccess, onError)
