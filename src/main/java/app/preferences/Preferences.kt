package app.preferences

import java.time.OffsetDateTime

/**
 * Type conversions of the progress-sync client database: dates are stored as epoch milliseconds.
 */
class Preferences {

    /** The instant of [instance] in epoch milliseconds (the offset is dropped), or null. */
    fun toEpochMillis(instance: OffsetDateTime?): Long? = instance?.toInstant()?.toEpochMilli()
}
