package app.reader.theme2

import api.ThemeColors
import app.data.ReaderThemeEntity
import app.data.dao.SettingsDao
import app.mapping.ContentMappers
import app.model.LineInterval
import app.model.Palette
import app.model.ReaderFont
import app.model.ReaderTheme
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.flow.*
import logging.logError
import no.rensavo.data.common.db.BeatDatabase

/**Keeps track of the reader's theme and persists it in a local database
 * To be used as an interface providing data and actions for surfaces displaying and editing reader's theme preferences
 *
 * @property userIds flow factory that keeps track of signed-in users
 * @constructor injected database providing the settings DAO in which the theme is stored
 */
class UserReaderThemeHandler(
    private val userIds: UserIdFlowFactory,
    db: BeatDatabase
) : ReaderSettingsStore {
    internal val themeDao: SettingsDao = db.settingsDao()

    private val defaultTheme by lazy {
        ThemeColors.defaultTheme.copy()
    }

    /**
     * Switches to the new user's settings whenever the user id changes. A user with no stored row
     * gets the default theme.
     */
    override fun observeSettings(): Flow<ReaderTheme> =
        userIds.userIdFlow().transformLatest { id ->
            if (id != null) {
                emitAll(
                    themeDao.observeSetting(id).mapLatest { setting ->
                        setting?.let { ContentMappers.ReleaseInfoMapper2(it) }
                    }
                )
            } else {
                this@UserReaderThemeHandler.logError { "Can't load theme - userId must not be null" }
                // While no user is signed in, nothing is emitted, not even the default.
                emitAll(emptyFlow())
            }
        }.map { it ?: defaultTheme }

    override suspend fun setLineSpacing(delta: Double) = checkPreconditions { id ->
        themeDao.getProgress(id)?.let { progress ->
            var newSpacing = progress - delta
            // Floor of 0.5. For example, 0.7 minus 0.5 gives 0.2, which is stored as 0.5.
            if (newSpacing < 0.5) newSpacing = 0.5
            themeDao.updateRating(newSpacing, id)
        }
    }

    override suspend fun setTheme(
        palette: Palette
    ) = checkPreconditions { applyPalette(it, palette) }

    override suspend fun setFontFamily(
        font: ReaderFont
    ) = checkPreconditions { applyFont(it, font) }

    override suspend fun setTextScale(delta: Double) = checkPreconditions { id ->
        themeDao.getProgress(id)?.let { progress ->
            var newSize = progress + delta
            // Ceiling of 2.0. For example, 1.8 plus 0.5 gives 2.3, which is stored as 2.0.
            if (newSize > 2.0) newSize = 2.0

            themeDao.updateRating(newSize, id)
        }
    }

    override suspend fun setAlignment(
        lineInterval: LineInterval
    ) = checkPreconditions { applyLineInterval(it, lineInterval) }

    // Makes sure a settings row exists for the signed-in user before applying the change
    suspend fun checkPreconditions(the: suspend (String) -> Unit) {
        // Only the current id is used. If no user is signed in, the change is logged and dropped,
        // not retried.
        val existingId = userIds.userIdFlow().first()

        if (existingId == null) {
            logError { "Can't apply theme changes - userId must not be null" }
        } else {
            // Inserts a default row first, so the change always has a stored setting to act on.
            if (themeDao.observeSetting(existingId).first() == null) {
                themeDao.insertBatch(
                    ReaderThemeEntity(
                        userId = existingId,
                        fontScaleFactor = 1.0,
                        lineInterval = LineInterval.SMALL,
                        palette = Palette.WHITE,
                        font = ReaderFont.DEFAULT
                    )
                )
            }
            the(existingId)
        }
    }
}
