package com.telnetro.core.io

import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Error uses Nothing, so with the out variance it fits any TelnetroResult<T>.
 */
sealed class TelnetroResult<out T> {

    data class Error(val exception: TelnetroException) : TelnetroResult<Nothing>()

    data class Success<out T>(val data: T) : TelnetroResult<T>()

    /**
     * apply returns this same result, so onError and onSuccess can be chained; only the matching
     * branch runs.
     */
    inline fun onError(action: (TelnetroException) -> Unit) = apply {
        if (this is Error) {
            action(exception)
        }
    }

    inline fun onSuccess(action: (T) -> Unit) = apply {
        if (this is Success) {
            action(data)
        }
    }
}
