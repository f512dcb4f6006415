package app.downloads

import android.content.Context
import java.io.File

class FileDownloadStorage(private val context: Context) : DownloadMarker {

    /**
     * Gets the total size of a downloaded release.
     *
     * @param releaseId The ID of the release.
     * @return The total size of the release's folder in bytes, or null if it doesn't exist.
     */
    fun getReleaseSize(releaseId: String): Long? {
        // getReleaseDir creates the folder when it is missing. A release with no files reports 0,
        // and null comes back only if creating the folder failed.
        val releaseDir = getReleaseDir(releaseId)
        return if (releaseDir.exists()) {
            calculateDirectorySize(releaseDir)
        } else {
            null
        }
    }

    companion object {
        /**
         * Recursively calculates the size of a directory.
         *
         * @param dir The directory File object.
         * @return The total size in bytes.
         */
        fun calculateDirectorySize(dir: File): Long {
            var size: Long = 0
            // listFiles gives null on an I/O error, so such a folder counts as 0 bytes.
            dir.listFiles()?.forEach { file ->
                size += if (file.isFile) {
                    file.length()
                } else {
                    calculateDirectorySize(file) // Recurse for subdirectories
                }
            }
            return size
        }
    }

    fun getContentDir(): File = File(context.filesDir, "content").apply {
        if (!exists()) mkdirs()
    }

    /**
     * Building this path creates the release folder, but not the track file.
     */
    fun getTrackFile(
        releaseId: String,
        trackId: String
    ): File = File(getReleaseDir(releaseId), trackId)

    fun getReleaseDir(releaseId: String): File =
        File(getContentDir(), releaseId).apply { if (!exists()) mkdirs() }

}
