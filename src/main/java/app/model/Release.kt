/*
 * Holds a release's metadata; only id, title and type are required, and every other field,
 * including the integer-keyed cover map, may be null.
 */
package app.model

import java.time.LocalDate
import java.time.OffsetDateTime

data class Release(
    val id: String,
    val title: String,
    val type: ReleaseType,
    val copyright: String?,
    val description: String?,
    val language: String?,
    val originalTitle: String?,
    val releaseDate: LocalDate?,
    val mediaAvailableFrom: OffsetDateTime?,
    val url: String?,
    val cover: Map<Int, String>?
)
