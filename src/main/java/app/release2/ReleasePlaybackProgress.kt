/*
 * Playback totals for a release: a nullable position and a required duration.
 */
package app.release2

data class ReleasePlaybackProgress(val position: Int?, val duration: Int)
