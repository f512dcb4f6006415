package app.mapping

import app.data.BannerEntity
import app.data.BannerOverlayEntity
import app.data.ImageEntity

/**
 * Container for an individual BannerEntity along with its associated ImageEntity and BannerOverlayEntity data.
 */
data class BannerEntityMappingContainer(
    val banner: BannerEntity,
    val images: Map<String, List<ImageEntity>>,
    val overlays: Map<String, List<BannerOverlayEntity>>?
)
