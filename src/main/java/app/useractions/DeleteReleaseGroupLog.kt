/*
 * Supplies a release-group deletion log message, built from the group id when invoked.
 */
package app.useractions

internal class DeleteReleaseGroupLog(private val releaseGroupId: String) : () -> Any?{
    override fun invoke() = "Deleting release group, releaseGroupId: $releaseGroupId"
}
