/*
 * One shared instance supplies the message logged right before the download queue handler is shut
 * down.
 */
package download.scheduler

internal class TerminateQueueLog private constructor() : Function0<Any> {
    override fun invoke(): Any {
        return "Trying to terminate active download queue handling"
    }

    companion object {
        val instance = TerminateQueueLog()
    }

}
