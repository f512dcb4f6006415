/*
 * Exception handler that discards every exception it receives, with no logging.
 */
package util.format

object NoOpExceptionHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // do nothing
    }
}
