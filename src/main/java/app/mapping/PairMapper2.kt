/*
 * Turns a stored external id into a type-to-id pair, so a list of them can become a map keyed by
 * type.
 */
package app.mapping

import app.data.ReleaseExternalIdEntity

object PairMapper2: (ReleaseExternalIdEntity) -> Pair<String, String> {
    override fun invoke(
        externalId: ReleaseExternalIdEntity
    ): Pair<String, String> {
        return externalId.run {
            releaseExternalIdType to releaseExternalId
        }
    }
}
