/*
 * Supplies the message of a failed Result's error as a log string.
 */
package app.playback

import result.Result

class ResultErrorMessage(private val result: Result.Error) : () -> Any {
    override fun invoke(): Any = result.error.message.toString()
}
