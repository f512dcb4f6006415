/*
 * Parcelable rating value that is either an Edit of an existing rating, with its ratingId and an
 * optional note, or a Create that carries only the score.
 */
package app.content3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Rating(open val rating: Int) : Parcelable {

    @Parcelize
    data class Edit(val ratingId: String,
                    override val rating: Int,
                    val note: String?
    ): Rating(rating)

    @Parcelize
    data class Create(override val rating: Int) : Rating(rating)
}
