package app.banner

import app.data.BannerEntity
import app.data.BannerOverlayEntity
import app.data.ImageEntity
import app.data.NorleRelEntity
import app.data.dao.BannerDao
import app.data.dao.BannerOverlayDao
import app.data.dao.LinkDao
import app.data.dao.NorleRelDao
import app.model.EntityType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import no.rensavo.data.common.db.BeatDatabase
import no.rensavo.sdk.android.apiclient.data.model.dto.BannerDto
import no.rensavo.data.common.model.dto.BannerOverlayDto

/*
 * The calls of the banner group's local store under the names the banner code uses, each made
 * through the DAO method that does the work.
 */

internal fun BeatDatabase.bannerDao(): BannerDao = collectionDao2()

internal fun BeatDatabase.linkDao(): LinkDao = imageDao()

/** The stored group, or null while it is not stored. */
@Suppress("UNCHECKED_CAST")
internal fun NorleRelDao.getNorleRel(norleRelId: String): Flow<NorleRelEntity?> =
    observeNorleRel(norleRelId) as Flow<NorleRelEntity?>

internal suspend fun NorleRelDao.insertAll(norleRels: List<NorleRelEntity>) = insertBannerGroups(norleRels)

internal suspend fun NorleRelDao.insert(norleRel: NorleRelEntity) = insertNorleRel(norleRel)

/** The banners of the group, in the group's order. */
internal fun BannerDao.observeNorleRel(norleRelId: String): Flow<List<BannerEntity?>?> = observeUserBanners(norleRelId)

internal suspend fun BannerDao.replaceBanners(norleRelId: String, banners: List<BannerEntity>) =
    replaceCollectionItems(norleRelId, ArrayList(banners))

internal fun LinkDao.observeLinks(ownerId: String, ownerType: EntityType): Flow<List<ImageEntity?>?> =
    getBannerImages(ownerId, ownerType) ?: emptyFlow()

internal suspend fun LinkDao.replaceLinks(ownerId: String, ownerType: EntityType, links: List<ImageEntity>) =
    replaceImages(ownerId, ownerType, links.toMutableList())

internal suspend fun BannerOverlayDao.insertAll(overlays: List<BannerOverlayEntity>) = insertBannerOverlays(overlays)

/**
 * The API's banner carries no overlays (its JSON holds id, subtitle, title, link and image), so a
 * fetched banner stores none.
 */
internal val BannerDto.overlays: List<BannerOverlayDto>? get() = null

/** A banner's links are its image URLs by width. */
internal val BannerDto.links: Map<String, String>? get() = image
