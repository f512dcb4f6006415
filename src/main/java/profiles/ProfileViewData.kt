/*
 * Holds one profile row's display values; username may be null, and background defaults to a
 * drawable resource that callers may override.
 */
package profiles

import app.model.Avatar
import app.model.ProfileType
import app.model.Email
import app.model.Msisdn
import ro.echo.R

data class ProfileViewData(
    val userId: String,
    val username: String?,
    val background: Int = R.drawable.shape_profile_bg,
    val isActive: Boolean,
    val profileType: ProfileType?,
    val avatar: Avatar?,
    val email: Email?,
    val msisdn: Msisdn?
)
