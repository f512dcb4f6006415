/*
 * Builds a message stating the accepted retry delay range, converting the millisecond bounds to
 * whole seconds.
 */
package download.scheduler

import java.util.concurrent.TimeUnit

class RetryDelayRangeLog private constructor() : Function0<Any> {
    override fun invoke(): Any {
        val range: LongRange =
            MIN_DELAY..MAX_DELAY

        // The conversion truncates: 10_000 ms gives 10 and 18_000_000 ms gives 18000, so the
        // message reads 10 - 18000.
        val minDelayFormatted = TimeUnit.MILLISECONDS
            .toSeconds(range.first)

        val maxDelayFormatted = TimeUnit.MILLISECONDS
            .toSeconds(range.endInclusive)

        return "Retry delay accepts values only in range $minDelayFormatted - $maxDelayFormatted"
    }

    companion object {
        // 5 Hours
        private const val MAX_DELAY: Long = 18_000_000

        // 10 Seconds
        private const val MIN_DELAY: Long = 10_000
        val instance = RetryDelayRangeLog()
    }

}
