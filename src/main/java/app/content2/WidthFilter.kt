/*
 * Keeps only entries keyed like "w320" whose values are not blank, and re-keys them by the number
 * after the "w".
 */
package app.content2


class WidthFilter: ImageDimensionsParser {

    /**
     * Example: {"w320":"a","h10":"b","w640":" "} gives {320:"a"}. If "w01" and "w1" both appear,
     * only one entry is kept for key 1.
     */
    override fun filterWidthKeys(widths: Map<String, String>): Map<Int, String> {
        return widths
            .filterKeys { key -> WIDTH_KEY_PATTERN.matches(key) }
            .filterValues { key ->
                !key.isBlank()
            }
            .mapKeys { (key, _) ->
                key.substring(1).toInt()
            }
    }

    companion object {
        private val WIDTH_KEY_PATTERN = Regex("^w\\d+$")
    }
}
