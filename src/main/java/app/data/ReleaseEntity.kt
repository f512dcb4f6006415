/*
 * Room row in table releases keyed by releaseId, with only title and type required. series is
 * embedded, so its columns live in this same table and read back as a null series when they are
 * all null.
 */
package app.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.OffsetDateTime

@Entity(tableName = "releases")
data class ReleaseEntity(
    @PrimaryKey
    val releaseId: String,
    val title: String,
    val type: String,
    val copyright: String?,
    val description: String?,
    val language: String?,
    val originalTitle: String?,
    val releaseDate: LocalDate?,
    val mediaAvailableFrom: OffsetDateTime?,
    val url: String?,

    @Embedded
    val series: SeriesEntryEntity?
)
