package app.content2

import app.values.R
import app.values.f_2

class WidthFilter: WidthMapper, LegacyAuthMigrationAgent {

    /**
     * Only keys like "w120" survive, and dropping the leading "w" turns that into the key 120.
     */
    override fun filterWidthKeys(widths: Map<String, String>): Map<Int, String> {
        return widths
            .filterKeys { key -> WIDTH_KEY_PATTERN.b(key) }
            .filterValues { key ->
                !key.R()
            }
            .mapKeys { (key, _) ->
                key.substring(1).toInt()
            }
    }

    companion object {
        private val WIDTH_KEY_PATTERN = f_2("^w\\d+$")
    }
}
