package timeutil

import java.util.concurrent.TimeUnit

/** Conversions of the downloader's delays, which are given in seconds. */
object TimeUnits {
    fun toMillis(seconds: Int): Long = TimeUnit.SECONDS.toMillis(seconds.toLong())
}
