/*
 * Models a position either as a reader position, a selector string with a float ratio, or as a
 * playback position, a single integer track position. Each case has value equality over its own
 * fields only, so a reader position never equals a playback position.
 */
package app.model

sealed class Position {
    class ReaderPosition(
        val readerPositionSelector: String,
        val readerPositionRatio: Float
    ) : Position() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReaderPosition) return false

            if (readerPositionSelector != other.readerPositionSelector) return false
            // Float compareTo treats NaN as equal to NaN and 0.0f as greater than -0.0f, unlike
            // ==, which keeps equals consistent with the Float hashCode used below.
            if (readerPositionRatio.compareTo(other.readerPositionRatio) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = readerPositionSelector.hashCode()
            result = 31 * result + readerPositionRatio.hashCode()
            return result
        }

        override fun toString(): String {
            return "ReaderPosition(readerPositionSelector=$readerPositionSelector, readerPositionRatio=$readerPositionRatio)"
        }
    }

    class PlaybackPosition(
        val trackPosition: Int
    ) : Position() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlaybackPosition) return false

            if (trackPosition != other.trackPosition) return false

            return true
        }

        override fun hashCode(): Int {
            // The int itself serves as the hash, so trackPosition 42 hashes to 42.
            return trackPosition
        }

        override fun toString(): String {
            return "PlaybackPosition(trackPosition=$trackPosition)"
        }
    }
}
