package stream

import app.auth5.RemoteDataApi
import app.mapping.ContentMappers
import keys.AvailabilityKey

/** The stream context a response carries, stored for its user and track. */
internal val ContentMappers.streamContextEntityMapper get() = namedStringMapper

/** A stream response as the app's signed stream. */
internal val ContentMappers.streamSourceMapper get() = thumbnailMapper

/** A track's stream to keep offline (what a download fetches), in the default quality. */
internal fun RemoteDataApi.getStream(trackId: String) = getStreamOfType(AvailabilityKey.OFFLINE, trackId, null)
