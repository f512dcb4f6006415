/*
 * Splits a type-and-value pair and stores it with the release id as an external id entity, passing
 * value before type.
 */
package app.mapping

import app.data.ReleaseExternalIdEntity

object ReleaseRefMapper : (Pair<String, String>, String) -> ReleaseExternalIdEntity {
    override fun invoke(
        externalIdType: Pair<String, String>,
        releaseId: String
    ): ReleaseExternalIdEntity {
        val (type, value) = externalIdType
        return ReleaseExternalIdEntity(releaseId, value, type)
    }
}
