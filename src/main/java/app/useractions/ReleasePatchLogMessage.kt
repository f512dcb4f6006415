/*
 * Builds log text naming the release id being patched.
 */
package app.useractions

class ReleasePatchLogMessage(private val releaseId: String) : LogMessage {
    override fun invoke() = "Patching release, releaseId: $releaseId"
}
