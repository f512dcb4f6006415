/*
 * Passes the user id and font on to themeDao.saveSetting.
 */
package app.reader.theme2

import app.model.Font

suspend fun UserReaderThemeHandler.applyFont(userId: String, font: Font) {
    themeDao.saveSetting(userId, font)
}
