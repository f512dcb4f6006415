/*
 * Parcelable reader start point made of a position selector string and a Float ratio.
 */
package app.content3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReaderInitialPosition(val readerPositionSelector: String,
                                 val readerPositionRatio: Float
) : Parcelable
