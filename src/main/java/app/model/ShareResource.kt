/*
 * Pairs a sticker file with a background file as one value.
 */
package app.model

import java.io.File

data class ShareResource(
    val sticker: File,
    val background: File
)
