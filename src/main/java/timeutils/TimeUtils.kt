package timeutils

/**
 * Converts a count of seconds to milliseconds.
 */
fun Int.secondsToMillis(): Long = this * 1000L
