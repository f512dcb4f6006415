/*
 * Sealed parcelable position: either a reader selector string with a ratio, or an Int track
 * position.
 */
package app.content3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Position : Parcelable {
    @Parcelize
    data class ReaderPosition(
        val readerPositionSelector: String,
        val readerPositionRatio: Float
    ) : Position()

    @Parcelize
    data class PlaybackPosition(val trackPosition: Int) : Position()
}
