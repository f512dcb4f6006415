/*
 * Turns an avatar type into a comma-separated list of width tokens such as "w360,w720". Each type
 * reads its widths from its own dimension array resource. The banner type also puts the current
 * screen width first. Widths that are zero or negative are dropped, and each remaining width is
 * formatted by WidthFormatter.
 */
package app.content2

import android.content.Context
import androidx.core.content.res.use
import logging.logError
import app.resources2.screenWidth
import ro.echo.R

class ImagePresets(
    private val context: Context,
    private val widthSource: ImageDimensionsParser,
) : AvatarSource {

    /**
     * Example: a banner on a 1080-pixel screen whose array gives [540, 0] yields "w1080,w540".
     */
    override fun presetWidths(type: AvatarSource.AvatarType): String {
        return when (type) {
            AvatarSource.AvatarType.BANNER -> {
                // The screen width leads the banner presets.
                val widths = mutableListOf(context.screenWidth)
                widths.addAll(loadWidths(R.array.presets_width_banner))
                widths
            }
            AvatarSource.AvatarType.RELEASE -> loadWidths(R.array.presets_width_release_cover)
            AvatarSource.AvatarType.ACTOR -> loadWidths(R.array.presets_width_actor)
            AvatarSource.AvatarType.AVATAR -> loadWidths(R.array.presets_width_avatar)
            AvatarSource.AvatarType.SERIES -> loadWidths(R.array.presets_width_series)
        }
            .filter { width -> width > 0 }
            .joinToString(",", transform = WidthFormatter)
    }

    private fun loadWidths(resId: Int): List<Int> {
        return try {
            // The typed array is recycled by use once read. An entry with no dimension falls back
            // to 0 and is dropped by the filter below.
            context.resources.obtainTypedArray(resId).use { widthArray ->
                (0 until widthArray.length())
                    .map { index ->
                        widthArray.getDimensionPixelSize(
                            index,
                            0
                        )
                    }
                    .filter { width ->
                        width != 0
                    }
            }
        } catch (t: Throwable) {
            logError(t) {
                "Failed to load image presets"
            }
            // On any failure the type gets no preset widths: an empty string for most types, and
            // only the screen width for banners.
            emptyList()
        }
    }
}
