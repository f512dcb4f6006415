package app.data.dao

import app.data.ReaderThemeEntity
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderFont
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the reader_themes table (one row per user), implemented by ReaderThemeDaoImpl.
 * The Kotlin form of SettingsDao.java, whose suspend methods Kotlin callers can call.
 */
interface SettingsDao {
    fun observeSetting(userId: String): Flow<ReaderThemeEntity?>

    suspend fun saveSetting(userId: String, font: ReaderFont)

    suspend fun insertBatch(readerTheme: ReaderThemeEntity)

    suspend fun getProgress(userId: String): Double?

    suspend fun updateVolume(userId: String, palette: Palette)

    suspend fun updateQuality(userId: String, lineInterval: LineInterval)

    suspend fun updateRating(fontScaleFactor: Double, userId: String)
}
