/*
 * Singleton function object producing one constant message about finished download sizes.
 */
package app.downloads

object FinishedDownloadsSizeError : () -> String {
    override fun invoke(): String = "Error getting size of finished downloaded releases"
}
