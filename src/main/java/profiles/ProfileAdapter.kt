/*
 * Renders profiles as rows with an avatar, a name and a type label. onCreateViewHolder checks
 * three required children and builds a ProfileBinding from them, and bind fills those children
 * from a ProfileViewData. Rows are matched through ProfileDiffCallback, and a tap passes the row's
 * userId to the callback.
 */
package profiles

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.model.ProfileType
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import com.google.android.material.textview.MaterialTextView
import no.rensavo.presentation.common.view.ProfileAvatarView
import ro.echo.R
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick

internal class ProfileAdapter(
    private val onProfileSelected: (String?) -> Unit,
    private val profileHandler: ImageLoader
) : BaseListAdapter<ProfileViewData, ProfileAdapter.ProfileViewHolder>(ProfileDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile, parent, false)
        // Binds the layout's views, failing if a required child is absent.
        var missingId = R.id.profile_avatar
        // missingId always names the view about to be checked, so the exception reports the first
        // absent one among profile_avatar, tv_profile_type and tv_username.
        val avatar = ViewBindings.findChildViewById<View>(view, R.id.profile_avatar) as ProfileAvatarView?
        if (avatar != null) {
            missingId = R.id.tv_profile_type
            val profileType = ViewBindings.findChildViewById<View>(view, R.id.tv_profile_type) as MaterialTextView?
            if (profileType != null) {
                missingId = R.id.tv_username
                val username = ViewBindings.findChildViewById<View>(view, R.id.tv_username) as MaterialTextView?
                if (username != null) {
                    return ProfileViewHolder(
                        binding = ProfileBinding(view as ConstraintLayout, avatar, profileType, username)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class ProfileViewHolder(val binding: ProfileBinding) :
        BaseViewHolder<ProfileViewData>(binding) {

        override fun bind(item: ProfileViewData): Unit = with(binding) {
            with(root.context) {
                // The lambda captures this bind's item, so a rebind after a data change replaces
                // it with the new userId.
                root.setOnDebouncedClick { onProfileSelected(item.userId) }
                // When username is null, the row at absolute position 2 formats the placeholder
                // with 3. absoluteAdapterPosition also counts rows of any adapter placed ahead of
                // this one in a combined list.
                val title = item.username ?: getString(
                    R.string.tv_profile_title_placeholder_template,
                    absoluteAdapterPosition + 1
                )
                // The same title is shown on the avatar and on the name label.
                avatar.bindAvatar(
                    profileHandler,
                    item.avatar?.image,
                    title,
                    item.background
                )
                avatar.isActivated = item.isActive
                username.text = title
                // A null profileType, or any type other than OWNER and KID, falls to else and
                // clears the label, so a recycled row shows no stale text.
                when (item.profileType) {
                    ProfileType.OWNER -> getString(R.string.tv_profile_owner)
                    ProfileType.KID -> getString(R.string.tv_profile_kid)
                    else -> null
                }.also {
                    profileType.text = it
                }
            }
        }
    }
}
