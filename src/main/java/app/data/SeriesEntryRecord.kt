/*
 * Query result reading the seriesId and releaseNumber columns by name, and either of them may be
 * null.
 */
package app.data

import androidx.room.ColumnInfo

data class SeriesEntryRecord(
    @ColumnInfo("seriesId")
    val seriesId: String?,

    @ColumnInfo("releaseNumber")
    val releaseNumber: Int?
)
