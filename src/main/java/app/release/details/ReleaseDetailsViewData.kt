/*
 * Pairs a release bundle with a playback speed for the release details view.
 */
package app.release.details

import app.model.ReleaseBundle

data class ReleaseDetailsViewData(val releaseBundle: ReleaseBundle, val playbackSpeed: Float)
