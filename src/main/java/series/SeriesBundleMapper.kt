package series

/**
 * Turns a stored reading position back into the selectors of a locator; the position is the
 * locator's first selector (the renderer stores no other).
 */
object SeriesBundleMapper {
    fun toSelectors(selector: String): List<String> = listOf(selector)
}
