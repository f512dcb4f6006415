/*
 * Keeps the stored layout fresh and exposes it as a flow. fetchLayoutSections skips work while the
 * stored timestamp is within ten minutes. Otherwise it fetches the layout, saves its sections,
 * then fetches every section's banner group in parallel. The groups are persisted and the
 * timestamp is stamped only when every fetch succeeds. Clearing the timestamp forces the next
 * fetch.
 */
package app.layout

import app.banner.NorleRelLocalDataSource
import app.banner.NorleRelRemoteDataSource
import app.banner.RemoteFetchNorleRel
import app.banner.persistBannerGroups
import app.instance.ReaderUtils
import repository.layoutTimestamp
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import result.Result
import result.toUnitResult as asUnitResult
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LayoutRepository(
    private val layoutLocalSource: LayoutDatabaseHolder,
    private val layoutRemoteSource: LayoutRemoteDataSource,
    private val sectionStore: NorleRelRemoteDataSource,
    private val syncScheduler: NorleRelLocalDataSource
) : LayoutRepositoryApi {

    /**
     * Ten minutes is 600,000 ms.
     */
    companion object { val CACHE_TTL_MILLIS = TimeUnit.MINUTES.toMillis(10) }

    override suspend fun fetchLayoutSections(layoutId: String): Result<Unit> {
        val cachedTimestamp = layoutLocalSource.sessionStore.layoutTimestamp.flow.distinctUntilChanged().first()
        val currentTime = System.currentTimeMillis()
        // abs also treats a stamp slightly in the future as fresh. For example, a stamp of
        // 1,000,000 and a current time of 1,300,000 give 300,000, which is below 600,000, so the
        // update is skipped.
        if (cachedTimestamp != null && abs(currentTime - cachedTimestamp) < CACHE_TTL_MILLIS) {
            ReaderUtils.logInfo(this) { "Skipping layout update" }
            return Result.Success(Unit)
        }
        val layoutResult = layoutRemoteSource.fetchHomeLayout()
        if (layoutResult is Result.Success) {
            // Sections are saved before their content is fetched. If a content fetch then fails,
            // the new sections stay stored but no timestamp is set, so the next call tries again.
            layoutLocalSource.persistLayoutSections(layoutId, layoutResult.value)
        }
        return when (layoutResult) {
            is Result.Success -> coroutineScope {
                // Fetch every section's content in parallel and merge the results into one
                val sectionsResult = layoutResult.value.sections
                    .map { section ->
                        async {
                            sectionStore.remoteCache.performApiCall(null, { it.group }) {
                                RemoteFetchNorleRel(sectionStore, section.norleRelId).fetch()
                            }
                        }
                    }
                    .awaitAll()
                    .let { results -> results.filterIsInstance<Result.Error>().firstOrNull() ?: Result.Success(results.map { (it as Result.Success).value }) }
                if (sectionsResult is Result.Success) {
                    syncScheduler.persistBannerGroups(sectionsResult.value)
                    // The stamp is written only after the groups are persisted, so a failure never
                    // suppresses the retry.
                    layoutLocalSource.sessionStore.layoutTimestamp.set(System.currentTimeMillis())
                }
                sectionsResult.asUnitResult()
            }
            is Result.Error -> layoutResult
        }
    }

    override suspend fun refreshLayout() {
        // A null stamp makes the next fetchLayoutSections call fail the freshness check and fetch.
        layoutLocalSource.sessionStore.layoutTimestamp.set(null)
    }

    /** After a logout the next user's fetch must not be skipped by the previous stamp. */
    suspend fun onLoggedOut() = refreshLayout()

    override fun observeLayoutSections(userId: Flow<String>) =
        layoutLocalSource.loadLayoutSections(userId)
}
