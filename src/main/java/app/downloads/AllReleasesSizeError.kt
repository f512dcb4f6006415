/*
 * Singleton no-argument function that returns one fixed error message text.
 */
package app.downloads

object AllReleasesSizeError : () -> String {
    override fun invoke(): String = "Error getting size of all downloaded releases"
}
