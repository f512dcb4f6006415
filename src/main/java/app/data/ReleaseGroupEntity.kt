/*
 * Names a release group and may give it a description.
 */
package app.data

data class ReleaseGroupEntity(
    val referenceId: Long,
    val releaseGroupId: String,
    val name: String,
    val description: String?
) {
    /**
     * Shorthand constructor that sets referenceId to 0.
     */
    constructor(
        releaseGroupId: String,
        name: String,
        description: String?
    ) : this(0, releaseGroupId, name, description)
}
