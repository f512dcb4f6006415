/*
 * Pairs a float rating value with an optional total count.
 */
package app.model

data class AggregatedRating(
    val value: Float,
    val total: Int?,
)
