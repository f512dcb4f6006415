package app.release2

import app.data.ReleaseTrackProgressRecord
import app.data.TrackProgressRecord
import app.mapping.ContentMappers
import playback2.LatestPlaybackProgressBundle

/**
 * Returns null for an empty list. accumulatedTime sums every duration; totalTime sums the
 * durations before the most recently changed track plus that track's position. Example: durations
 * 100, 200, 300 with the third changed last at position 50 give 600 and 350.
 */
fun computeTotals(tracks: List<TrackProgressRecord>): ReleasePlaybackProgress? {
    if (tracks.isEmpty()) {
        return null
    }
    // Durations of the tracks since the most recently changed track
    var runDuration = 0
    var accumulatedTime = 0
    var latestProgress: TrackProgressRecord? = null
    // Durations of the tracks before the most recently changed track plus its position
    var totalTime: Int? = null

    for (record in tracks) {
        // compareValues ranks null below any date, so a missing local date picks the remote one;
        // equal dates pick local.
        val latestDate = if (compareValues(record.localPositionChangedAt, record.remotePositionChangedAt) < 0) {
            record.remotePositionChangedAt
        } else {
            record.localPositionChangedAt
        }
        if (latestDate != null) {
            val previousDate = latestProgress?.let {
                if (compareValues(it.localPositionChangedAt, it.remotePositionChangedAt) < 0) {
                    it.remotePositionChangedAt
                } else {
                    it.localPositionChangedAt
                }
            }
            // Strict isBefore: on equal dates the earlier track in the list stays latest.
            if (previousDate == null || previousDate.isBefore(latestDate)) {
                totalTime = totalTime?.plus(runDuration) ?: runDuration
                runDuration = 0
                latestProgress = record
            }
        }
        val duration = record.track.duration
        runDuration += duration
        accumulatedTime += duration
    }

    latestProgress?.let {
        val position = if (compareValues(it.localPositionChangedAt, it.remotePositionChangedAt) < 0) {
            it.remotePosition
        } else {
            it.localPosition
        }
        // totalTime stays null when no track has a change date.
        if (position != null) {
            totalTime = totalTime?.plus(position) ?: position
        }
    }
    return ReleasePlaybackProgress(totalTime, accumulatedTime)
}

fun pickLatestRelease(
    first: ReleaseTrackProgressRecord?,
    second: ReleaseTrackProgressRecord?
): LatestPlaybackProgressBundle? {
    val firstProgress = first?.trackProgress
    val secondProgress = second?.trackProgress
    // Compares first's local date with second's remote date; both null gives 0, so first is used.
    val diff = compareValues(
        firstProgress?.localPositionChangedAt,
        secondProgress?.remotePositionChangedAt
    )
    // The second record wins only when the first one changed earlier
    val bundle = if (diff < 0) {
        second?.let { ContentMappers.remoteProgressMapper(it) }
    } else {
        first?.let { ContentMappers.localProgressMapper(it) }
    }
    return bundle
}

/**
 * The release progress rules as an object that data sources are handed: the newer of a local and
 * a remote progress record, and a release's totals over its tracks.
 */
class ReleaseUtils {

    fun pickLatestRelease(
        first: ReleaseTrackProgressRecord?,
        second: ReleaseTrackProgressRecord?
    ): LatestPlaybackProgressBundle? = app.release2.pickLatestRelease(first, second)

    companion object {
        @JvmStatic
        fun computeTotals(tracks: List<TrackProgressRecord>): ReleasePlaybackProgress? = app.release2.computeTotals(tracks)
    }
}
