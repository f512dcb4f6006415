package domain

import result.Result

/** Banner groups from the backend: a fetch stores the group with its banners locally. */
interface BannerGroupRepository {
    suspend fun fetchNorleRel(norleRelId: String): Result<Unit>
}
