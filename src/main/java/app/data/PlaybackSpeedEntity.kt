/*
 * Stores a speed for an optional user; referenceId defaults to zero.
 */
package app.data

data class PlaybackSpeedEntity(
    val referenceId: Long = 0L,
    val userId: String?,
    val speed: Float
)
