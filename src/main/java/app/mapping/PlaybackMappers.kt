package app.mapping

import app.player2.ItemType
import playback2.LatestPlaybackProgressBundle
import playback2.PlaybackProgressBundle
import playback2.PlaybackSource

/** The stored latest progress of a release as the progress playback starts from. */
val playbackProgressMapper: (LatestPlaybackProgressBundle) -> PlaybackProgressBundle = ContentMappers.trackMapper

/** How the player reaches an item (stream or local file) as the playback item's source. */
val playbackSourceMapper: (ItemType) -> PlaybackSource = ConnectionTypeMapper()
