/*
 * Pairs a release id with a user id; referenceId defaults to zero.
 */
package app.data

data class FinishedReleaseEntity(
    val referenceId: Long = 0L,
    val releaseId: String,
    val userId: String
)
