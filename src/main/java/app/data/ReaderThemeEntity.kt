/*
 * Room row storing one reader theme per userId: font scale factor, line interval, palette and
 * font. LineInterval, Palette and ReaderFont are stored as columns, so each must be a type Room
 * can persist.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderFont

@Entity(
    tableName = "reader_themes",
)
data class ReaderThemeEntity(
    @PrimaryKey val userId: String,

    val fontScaleFactor: Double,
    val lineInterval: LineInterval,

    val palette: Palette,
    val font: ReaderFont,
)
