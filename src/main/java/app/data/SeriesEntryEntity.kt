/*
 * Room row in series_entries holding an optional release number for a series that is tied to
 * SeriesEntity through seriesId.
 */
package app.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * seriesId is both the primary key and the foreign key, so each series has at most one entry, and
 * deleting the series deletes that entry too.
 */
@Entity(
    tableName = "series_entries",
    foreignKeys = [
        ForeignKey(
            entity = SeriesEntity::class,
            parentColumns = ["seriesId"], childColumns = ["seriesId"],
            onDelete = ForeignKey.CASCADE
        ),
    ],
    primaryKeys = ["seriesId"],
    indices = [
        Index("seriesId"),
    ]
)
data class SeriesEntryEntity(
    val seriesId: String,

    val releaseNumber: Int?
)
