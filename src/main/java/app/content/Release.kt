/*
 * Release metadata where only id, title and type are required; the release date is a LocalDate,
 * with no time or zone.
 */
package app.content

import java.time.LocalDate

data class Release(
    val id: String,
    val title: String,
    val type: String,
    val copyright: String?,
    val description: String?,
    val language: String?,
    val originalTitle: String?,
    val releaseDate: LocalDate?,
    val url: String?
)
