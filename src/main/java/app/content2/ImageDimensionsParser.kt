package app.content2

/**
 * Turns the backend's image map (width key to url) into urls by pixel width.
 */
interface ImageDimensionsParser {

    fun filterWidthKeys(widths: Map<String, String>): Map<Int, String>
}
