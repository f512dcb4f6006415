/*
 * Turns a speed change into an AdjustSpeed event built from the first profile state and dispatches
 * it; when awaitFirstState returns null, nothing is sent.
 */
package no.rensavo.data.common.analytics

import java.math.BigDecimal

internal suspend fun BeatEventTracker.logAdjustSpeedCoroutine(speed: Float) {
  val profile = awaitFirstState() ?: return
  val currentSeries = loadSeries(profile)
  val currentRelease = profile.release
  
  // Speed goes through its text form, so 1.1f becomes BigDecimal 1.1 rather than the float's
  // slightly larger binary value.
  val event = Event.AdjustSpeed(
    playbackRate = BigDecimal(speed.toString()),
    narratorId = profile.narrator?.id,
    narratorName = profile.narrator?.name,
    releaseId = currentRelease.id,
    releaseTitle = currentRelease.title,
    isbn = isbn(profile.externalIds),
    genres = joinCategories(profile.genres),
    authorId = profile.author?.id,
    authorName = profile.author?.name,
    seriesId = currentSeries?.seriesId,
    seriesTitle = currentSeries?.name
  )
  dispatchEvent(event)
}
