/*
 * Models an availability marker as one of two cases, a release type or a date-time from which
 * media is available. Each case compares, hashes and prints by its single field, so two separately
 * built markers with equal fields count as equal in lists and sets.
 */
package app.model

import java.time.OffsetDateTime

sealed class Availability {
    class ReleaseType(
        val releaseType: app.model.ReleaseType
    ) : Availability() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReleaseType) return false

            if (releaseType != other.releaseType) return false

            return true
        }

        override fun hashCode(): Int {
            return releaseType.hashCode()
        }

        override fun toString(): String {
            return "ReleaseType(releaseType=$releaseType)"
        }
    }

    class MediaAvailableFrom(
        val mediaAvailableFrom: OffsetDateTime
    ) : Availability() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MediaAvailableFrom) return false

            // OffsetDateTime equality needs both the same local date-time and the same offset, so
            // one instant stored with two offsets gives unequal markers.
            if (mediaAvailableFrom != other.mediaAvailableFrom) return false

            return true
        }

        override fun hashCode(): Int {
            return mediaAvailableFrom.hashCode()
        }

        override fun toString(): String {
            return "MediaAvailableFrom(mediaAvailableFrom=$mediaAvailableFrom)"
        }
    }
}
