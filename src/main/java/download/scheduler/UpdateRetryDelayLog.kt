/*
 * Supplies a log message showing the new retry delay value.
 */
package download.scheduler

internal class UpdateRetryDelayLog(private val retryDelay: Int) : Function0<Any> {
    override fun invoke(): Any = "Updating retry delay to: $retryDelay"
}
