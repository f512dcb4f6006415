/*
 * Describes where loading of a reader item stands, as one of six cases that each carry the tag of
 * the item concerned. Closed and EndReached allow a null tag, while Loading, Loaded, Ready and
 * Error require one, so only those four can use the tag without a null check after matching. Error
 * also carries the ApiError that was raised. Each case checks its own class first, so a Loaded and
 * a Ready with the same tag are never equal.
 */
package app.model

import api.errors.ApiError

sealed interface LoadState {
    /**
     * Declared on the interface so callers can read the tag without matching on the case first; it
     * is nullable here because two cases allow null.
     */
    val tag: ReaderItemTag?

    class Closed(override val tag: ReaderItemTag?) : LoadState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Closed) return false

            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            // A null tag hashes to 0, so Closed(null) and EndReached(null) share a hash but still
            // differ through the is check in equals.
            return tag?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Closed(tag=$tag)"
        }
    }

    class Loading(override val tag: ReaderItemTag) : LoadState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading) return false

            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }

        override fun toString(): String {
            return "Loading(tag=$tag)"
        }
    }

    class Loaded(override val tag: ReaderItemTag) : LoadState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false

            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }

        override fun toString(): String {
            return "Loaded(tag=$tag)"
        }
    }

    class Ready(override val tag: ReaderItemTag) : LoadState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ready) return false

            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            return tag.hashCode()
        }

        override fun toString(): String {
            return "Ready(tag=$tag)"
        }
    }

    class EndReached(override val tag: ReaderItemTag?) : LoadState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EndReached) return false

            if (tag != other.tag) return false

            return true
        }

        override fun hashCode(): Int {
            return tag?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "EndReached(tag=$tag)"
        }
    }

    class Error(
        override val tag: ReaderItemTag,
        val error: ApiError,
    ) : LoadState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (tag != other.tag) return false
            // The error takes part in equality, so two Error states for the same tag differ when
            // their ApiError values are unequal by ApiError's own equals.
            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tag.hashCode()
            result = 31 * result + error.hashCode()
            return result
        }

        override fun toString(): String {
            return "Error(tag=$tag, error=$error)"
        }
    }
}
