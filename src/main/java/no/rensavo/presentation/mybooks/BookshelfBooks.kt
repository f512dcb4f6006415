package no.rensavo.presentation.mybooks

import app.data.ReleaseGroupCountsRecord
import app.data.ReleaseGroupEntity
import app.data.ReleaseGroupImageRecord
import app.model.EntityType
import app.model.ReleaseGroupMetaData
import app.release.ReleaseApi
import app.release2.ReleaseRepositoryImpl
import app.session2.UserIdFlow
import app.session2.UserIdFlowFactory
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/** How many releases of each bookshelf give a cover. */
private const val COVERS_PER_BOOKSHELF = 4

/** The signed-in user's id, null while nobody is signed in. */
internal fun UserIdFlowFactory.userId(): UserIdFlow = userIdFlow()

/**
 * The user's bookshelves (their own release groups) as the my-books screen lists them: name,
 * number of releases and the covers of the first releases, one width-to-url map per release. A
 * bookshelf without covers has null images. A guest has no bookshelves. The bookshelves live in the
 * database that the release repository stores into.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
internal fun ReleaseApi.observeBookshelfBooks(userIdFlow: Flow<String?>): Flow<List<ReleaseGroupMetaData>> {
    val database = (this as ReleaseRepositoryImpl).database
    return userIdFlow.flatMapLatest { userId ->
        if (userId == null) {
            flowOf(emptyList())
        } else {
            combine(
                database.releaseGroupDao().observeLocalReleaseGroups(userId),
                database.releaseGroupDao().observeUserReleaseGroups(userId),
                database.imageDao().getReleaseGroupImages(userId, COVERS_PER_BOOKSHELF, EntityType.RELEASE)
                    as Flow<List<ReleaseGroupImageRecord>>,
            ) { groups, counts, images -> bookshelfBooks(groups, counts, images) }
        }
    }
}

private fun bookshelfBooks(
    groups: List<ReleaseGroupEntity>,
    counts: List<ReleaseGroupCountsRecord>,
    images: List<ReleaseGroupImageRecord>,
): List<ReleaseGroupMetaData> {
    val countById = counts.associate { it.releaseGroupId to it.releaseCount }
    val imagesById = images.groupBy { it.releaseGroupId }
    return groups.map { group ->
        val covers = imagesById[group.releaseGroupId]
            ?.groupBy { it.entityId }
            ?.values
            ?.map { entityImages -> entityImages.associate { it.width to it.url } }
        ReleaseGroupMetaData(group.releaseGroupId, group.name, countById[group.releaseGroupId] ?: 0, covers)
    }
}
