/*
 * Maps one nullable group entity to a flow of `NorleRelBundle?` and forwards every value into the
 * caller's collector. A null entity yields a single null. With the cache off it yields one model
 * with no banners. Otherwise the model is rebuilt whenever the stored banners or the banner links
 * for this group change.
 */
package app.banner

import app.data.NorleRelEntity
import app.mapping.toModel
import app.model.EntityType
import app.model.NorleRelBundle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

class LoadNorleRelFlatMap(
    private val useCache: Boolean,
    private val dataSource: NorleRelLocalDataSource,
    private val norleRelId: String
) : suspend (FlowCollector<NorleRelBundle?>, NorleRelEntity?) -> Unit {

    /** The form the view model's transformLatest builds it in; the continuation is not used. */
    constructor(
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
        useCache: Boolean,
        dataSource: NorleRelLocalDataSource,
        norleRelId: String,
    ) : this(useCache, dataSource, norleRelId)

    override suspend operator fun invoke(collector: FlowCollector<NorleRelBundle?>, item: NorleRelEntity?) {
        val norleRel = item
        // In the cached case, `combine` emits only after both flows have produced a value, so the
        // links flow is seeded with an empty list. Its value is ignored: it only triggers another
        // `toModel` call with the latest banners.
        val banners =
            when {
                norleRel == null -> flowOf(null)

                (!useCache) -> {
                    // The model is built from the entity alone, with an empty banner list.
                    flowOf(norleRel.toModel(emptyList()))
                }

                else -> dataSource.bannerDao.observeNorleRel(norleRelId).combine(
                    dataSource.linkDao
                        .observeLinks(norleRelId, EntityType.BANNER)
                        .onStart { emit(emptyList()) }
                ) { banners, _ ->
                    norleRel.toModel(banners)
                }
            }

        // For the `flowOf` cases this returns after one value; in the combined case it runs for as
        // long as the combined flow does.
        collector.emitAll(banners)
    }
}
