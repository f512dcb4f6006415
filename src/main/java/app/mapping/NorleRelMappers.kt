package app.mapping

import app.data.BannerEntity
import app.data.BannerOverlayEntity
import app.data.ImageEntity
import app.data.NorleRelEntity
import app.model.NorleRelBundle
import no.rensavo.data.common.model.dto.BannerOverlayDto
import no.rensavo.sdk.android.apiclient.data.model.dto.BannerDto
import no.rensavo.sdk.android.apiclient.data.model.dto.NorleRelDto

/*
 * Mapping of banner groups between the API, the database and the model, as the banner code calls
 * it. The work is done by the mappers in ContentMappers and RoleListMapper.
 */

/** The owner (entity id and type) of the images of a banner. */
typealias LinkOwner = ImageDtoMappingContainer

/** Banners without a link map to null; a null list gives none. */
@JvmName("bannersToEntities")
fun List<BannerDto>?.toEntities(): List<BannerEntity?> = this?.map(ContentMappers.BannerMapper) ?: emptyList()

/** A banner's images (width to url) as image rows of [owner]. */
@JvmName("imagesToEntities")
fun Map<String, String>?.toEntities(owner: LinkOwner): List<ImageEntity> = RoleListMapper(this, owner)

@JvmName("overlaysToEntities")
fun List<BannerOverlayDto>?.toEntities(bannerId: String): List<BannerOverlayEntity> =
    this?.map { ContentMappers.bannerOverlayEntityMapper(it, bannerId) } ?: emptyList()

fun NorleRelDto.toEntity(): NorleRelEntity = ContentMappers.norleRelEntityMapper(this)

@JvmName("norleRelsToEntities")
fun List<NorleRelDto>.toEntities(): List<NorleRelEntity> = map(ContentMappers.norleRelEntityMapper)

/** The group with its stored banners, in their order; banners carry no images or overlays here. */
fun NorleRelEntity.toModel(banners: List<BannerEntity?>?): NorleRelBundle =
    ContentMappers.norleRelBundleMapper(
        this,
        banners.orEmpty().filterNotNull().map { ContentMappers.bannerMapper(BannerEntityMappingContainer(it, emptyMap(), null)) },
    )
