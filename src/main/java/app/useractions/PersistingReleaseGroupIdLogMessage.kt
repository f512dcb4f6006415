/*
 * Builds log text naming a release group id being persisted.
 */
package app.useractions

class PersistingReleaseGroupIdLogMessage(private val releaseGroupId: String) : LogMessage {
    override fun invoke() = "Persisting release group: $releaseGroupId"
}
