package app.mapping

import app.data.ImageEntity

/**
 * Transforms a [List] of [ImageEntity] into a [Map] where the key is the image width and
 * the value is the image URL.
 */
object PairsToMapMapper : (List<ImageEntity>) -> Map<Int, String> {

    override fun invoke(images: List<ImageEntity>): Map<Int, String> =
        images.associate {
            // If two images share a width, the later one's URL replaces the earlier.
            it.width to it.url
        }
}
