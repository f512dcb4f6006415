/*
 * Logs a snooze timer event with the chosen duration in minutes and details of the current
 * release, its author and narrator.
 */
package no.rensavo.data.common.analytics

internal class LogSnoozeTimer(
    private val beatEventTracker: BeatEventTracker,
    private val durationMinutes: Int,
) {
    suspend operator fun invoke() {
        // Without a current state bundle nothing is logged; author and narrator stay nullable in
        // the event.
        val bundle = beatEventTracker.awaitFirstState() ?: return
        val event = Event.SnoozeTimer(
            timeInterval = durationMinutes,
            authorId = bundle.author?.id,
            authorName = bundle.author?.name,
            narratorId = bundle.narrator?.id,
            narratorName = bundle.narrator?.name,
            releaseId = bundle.release.id,
            releaseTitle = bundle.release.title,
            isbn = beatEventTracker.isbn(bundle.externalIds),
            genres = beatEventTracker.joinCategories(bundle.genres),
        )
        beatEventTracker.dispatchEvent(event)
    }
}
