package util.format

import javax.inject.Inject

/**
 * Picks which of an image's URLs to download for a view: the candidates are keyed by image width
 * in pixels, and the narrowest one that still covers the view's width is enough.
 */
class ImageUrlSelector @Inject constructor() {

    /**
     * The URL of the narrowest candidate at least [width] wide; the widest one when none is, or
     * when the width is unknown (zero or negative, as Glide's SIZE_ORIGINAL). Null when there is
     * no URL at all.
     */
    fun selectUrl(candidates: Map<Int, String?>?, width: Int): String? {
        val available = candidates.orEmpty().filterValues { !it.isNullOrEmpty() }.toSortedMap()
        if (available.isEmpty()) return null
        if (width <= 0) return available.getValue(available.lastKey())
        return available.entries.firstOrNull { it.key >= width }?.value
            ?: available.getValue(available.lastKey())
    }
}
