/*
 * Pairs a zip archive's size with the information read about it.
 */
package app.archive

import ziparchive.ZipArchiveInformation

data class ZipArchiveInformationEnvelope constructor(
    val zipArchiveSize: Long,
    val zipArchiveInformation: ZipArchiveInformation
)
