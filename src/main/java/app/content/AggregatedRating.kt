package app.content

/**
 * Holds a Float rating value and an optional Int total that may be null.
 */
data class AggregatedRating(val value: Float, val total: Int?)
