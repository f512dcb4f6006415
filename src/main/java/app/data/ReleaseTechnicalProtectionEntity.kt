/*
 * Pairs a release id with one protection string, the row type the protection DAO reads and writes
 * in lists.
 */
package app.data

data class ReleaseTechnicalProtectionEntity(
    val releaseId: String,
    val protection: String
)
