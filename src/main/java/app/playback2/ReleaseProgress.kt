package app.playback2

/** The latest stored progress of a release (release, track, position in the track), under the name playback reads it by. */
typealias ReleaseProgress = playback2.LatestPlaybackProgressBundle
