/*
 * Checks progress by its type before passing it to the logger taken from the interactor. Audio or
 * untyped progress needs a stop position, and ebook progress needs both a selector and a ratio.
 * Progress of any other type matches no branch and is dropped without a log. interactor must be
 * assigned before syncProgress runs, or it throws UninitializedPropertyAccessException.
 */
package app.progresssync

import banner.BannerRepository
import app.instance.ReaderUtils
import app.content.Progress
import progresslog.ProgressLogger
import logs.ProgressSelectorNullLog
import logs.StopPositionNullLog

class ProgressSyncClient : ProgressSync {
    companion object {

        @JvmField
        var instance: ProgressSync? = null
    }

    lateinit var interactor: BannerRepository

    override fun syncProgress(progress: Progress, userId: String) {
        // The cast throws ClassCastException when the interactor's sync is not a ProgressLogger.
        val logger = interactor.sync as ProgressLogger
        progress.also { prog ->
            when {
                // Audio progress (or progress without a type) needs a stop position.
                prog.positionType.let { it == null || it == "audio" } -> {
                    // Only whether stopPosition is present matters; the logger receives the whole
                    // progress object.
                    prog.stopPosition?.toInt()?.let {
                        logger.logProgress(prog, userId)
                    } ?: ReaderUtils.logError(logger, StopPositionNullLog)
                }

                // Ebook progress needs both a selector and a ratio.
                prog.positionType.let { it == "ebook" } -> {
                    prog.positionSelector?.let {
                        // A missing ratio and a missing selector both log ProgressSelectorNullLog,
                        // so the log does not say which one was absent.
                        prog.positionRatio?.toFloat()?.let {
                            logger.logProgress(prog, userId)
                        } ?: ReaderUtils.logError(logger, ProgressSelectorNullLog)
                    } ?: ReaderUtils.logError(logger, ProgressSelectorNullLog)
                }
            }
        }
    }
}
