/*
 * Parcelable holder of a note, release and track ids, and a Position for a new bookmark.
 */
package app.content3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookmarkCreateViewData(
    val note: String,
    val releaseId: String,
    val trackId: String,
    val position: Position,
) : Parcelable
