package app.layout

import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * The home page layout: fetched from the server into the database at most every ten minutes,
 * and observed per user from the database.
 */
interface LayoutRepositoryApi {

    suspend fun fetchLayoutSections(layoutId: String): Result<Unit>

    suspend fun refreshLayout()

    fun observeLayoutSections(userId: Flow<String>): Flow<List<app.model.LayoutSection>>
}
