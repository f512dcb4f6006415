/*
 * Parcelable entry for one alternate release, pairing its id and ReleaseType with a selected flag.
 */
package app.content3

import android.os.Parcelable
import app.model.ReleaseType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReleaseAlternateInfoViewData(
        val releaseId: String,
        val releaseType: ReleaseType,
        val selected: Boolean
) : Parcelable
