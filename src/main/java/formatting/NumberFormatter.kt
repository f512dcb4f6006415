package formatting

import util.format.formatTrimmed

/**
 * Formats prices and other amounts for display: two decimals at most, trailing zeros dropped
 * (12.5, 12), as Float.formatTrimmed does.
 */
class NumberFormatter {
    fun formatTrimmed(value: Float): String = value.formatTrimmed()
}
