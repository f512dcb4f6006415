/*
 * Requests a stream through apiHolder, mapping availability and quality keys first; quality is
 * null when its mapper yields null.
 */
package app.stream

import keys.AudioQualityKey
import keys.AvailabilityKey
import app.mapper2.ModelMappers

internal suspend fun BeatStreamRepository.fetchStream(
    availtup: AvailabilityKey,
    streamId: String,
    sq: AudioQualityKey?,
) = apiHolder.getStream(
    ModelMappers.availabilityMapper(availtup),
    streamId,
    ModelMappers.audioQualityMapper(sq)?.value
)
