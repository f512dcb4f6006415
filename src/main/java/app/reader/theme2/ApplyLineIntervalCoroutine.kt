/*
 * Passes the user id and line interval on to themeDao.updateQuality.
 */
package app.reader.theme2

import app.model.LineInterval

suspend fun UserReaderThemeHandler.applyLineInterval(userId: String, lineInterval: LineInterval) {
    themeDao.updateQuality(userId, lineInterval)
}
