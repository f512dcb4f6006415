/*
 * Formats a float with at most two decimals and drops a zero fraction.
 */
package util.format

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * For example, 1.5f becomes 1.50, then 1.5, giving "1.5"; 2.0f strips to 2, giving "2".
 */
fun Float.formatTrimmed(): String {
    val big = BigDecimal(this.toDouble()).setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros()
    return if (big.remainder(BigDecimal.ONE).movePointRight(2).toInt() != 0) {
        big.toFloat().toString()
    } else {
        big.toInt().toString()
    }
}
