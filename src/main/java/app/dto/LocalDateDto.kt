/*
 * Wraps one calendar date, without time of day or zone.
 */
package app.dto

import java.time.LocalDate

data class LocalDateDto(
    val date: LocalDate,
)
