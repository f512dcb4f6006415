/*
 * Passes the user id and palette on to themeDao.updateVolume.
 */
package app.reader.theme2

import app.model.Palette

suspend fun UserReaderThemeHandler.applyPalette(userId: String, palette: Palette) {
    themeDao.updateVolume(userId, palette)
}
