/*
 * One shared instance supplies the message logged before each scheduling attempt of the download
 * worker.
 */
package download.scheduler

internal class ScheduleAttemptLog private constructor() : Function0<Any> {
    override fun invoke(): Any {
        return "Trying to schedule download worker if not scheduled yet"
    }

    companion object {
        val instance = ScheduleAttemptLog()
    }

}
