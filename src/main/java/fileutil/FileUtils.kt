package fileutil

import java.io.File

/** File helpers of the legacy-files clean-up (auth.legacy.LegacyFilesInitAction). */
object FileUtils {
    /**
     * Deletes [dir] with everything in it; true when nothing of it is left (a missing folder
     * counts as removed), which the clean-up logs as its "deleted" result.
     */
    fun deleteRecursively(dir: File): Boolean = dir.deleteRecursively()
}
