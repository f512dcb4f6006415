/*
 * One shared instance supplies the message logged when a worker is queued behind a running one.
 */
package download.scheduler

internal class FallbackScheduleLog private constructor() : Function0<Any> {
    override fun invoke(): Any {
        return "Scheduling fallback worker"
    }

    companion object {
        val instance = FallbackScheduleLog()
    }

}
