/*
 * Closed set of parcelable auth events: two carry no data, one carries an msisdn string and one an
 * email address.
 */
package app.content3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AuthEvent : Parcelable {

    @Parcelize
    object Finished : AuthEvent

    @Parcelize
    object Reset : AuthEvent

    @Parcelize
    data class VerificationCode(val msisdn: String) : AuthEvent

    @Parcelize
    data class EmailSent(val email: String) : AuthEvent
}
