package app.svg.model

/**
 * A range of integer timeline positions as the reading engine reports it, e.g. {"start": 3, "end": 10}.
 * The bridge messages call it IntegerRange; no order between start and end is checked.
 */
data class TimelineRange(
    val start: Int,
    val end: Int,
)
