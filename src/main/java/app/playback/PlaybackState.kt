/*
 * Sealed playback state with a None singleton and an Error that carries the failed item id, its
 * item type and the API error. Every instance records its creation time.
 */
package app.playback

import android.os.SystemClock
import api.errors.ApiError
import playback2.PlaybackItemType

sealed class PlaybackState() {

    object NoneState : PlaybackState() {
        override fun toString() = "None"
    }

    data class ErrorState private constructor(
        val itemId: String,
        val itemType: PlaybackItemType,
        val error: ApiError
    ) : PlaybackState() {

        /**
         * The primary constructor is private, so errors built from outside always get the RELEASE
         * item type.
         */
        constructor(itemId: String, error: ApiError) : this(itemId, PlaybackItemType.RELEASE, error)

        override fun toString() = "Error(itemId=$itemId, itemType=$itemType, error=$error)"
    }

    /**
     * elapsedRealtime counts from boot and is unaffected by wall-clock changes; NoneState, being
     * an object, keeps the time of its first access.
     */
    val timestamp = SystemClock.elapsedRealtime()
}
