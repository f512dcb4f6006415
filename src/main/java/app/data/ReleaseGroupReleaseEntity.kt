/*
 * Links one release to one release group.
 */
package app.data

data class ReleaseGroupReleaseEntity private constructor(
    val referenceId: Long,
    val releaseGroupId: String,
    val releaseId: String
) {
    /**
     * Public constructor; it sets referenceId to 0.
     */
    constructor(
        releaseGroupId: String,
        releaseId: String
    ) : this(0L, releaseGroupId, releaseId)
}
