/*
 * One shared instance supplies the fixed message logged when a download is paused.
 */
package download.scheduler

internal class PauseDownloadLog private constructor() : Function0<Any> {
    override fun invoke(): Any {
        return "Pausing download"
    }

    companion object {
        val instance = PauseDownloadLog()
    }

}
