package app.stream

import app.dto.Availability
import app.dto.AudioQuality
import app.mapper2.ModelMappers

/**
 * The quality goes as its mapped value, or null when the mapper yields none.
 */
internal suspend fun BeatStreamRepository.fetchStream(
    availtup: Availability,
    streamId: String,
    sq: AudioQuality,
) = apiHolder.getStream(
    ModelMappers.availabilityMapper(availtup),
    streamId,
    ModelMappers.audioQualityMapper(sq)?.value
)
