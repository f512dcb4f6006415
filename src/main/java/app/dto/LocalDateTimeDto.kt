/*
 * Wraps one date with time of day, carrying no zone or offset.
 */
package app.dto

import java.time.LocalDateTime

data class LocalDateTimeDto(
    val dateTime: LocalDateTime,
)
