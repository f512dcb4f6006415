/*
 * Pairs a release id with a flag saying whether that release is active.
 */
package app.content3

data class ActivePlaybackItemViewData(
    val releaseId: String,
    val isActive: Boolean
)
