/*
 * Shows a list of profiles, optionally followed by one extra add-profile row, using two view
 * types. Profiles come from ListAdapter with ProfileDiffCallback, while the extra row exists only
 * in the counted size, so it never maps to a list item. Row views are inflated and checked by
 * hand, and rows are bound with debounced click handlers that call back through onProfileClick and
 * onAddProfileClick. editMode and hasAddItem are plain public flags; changing them does not
 * refresh rows, so callers must notify the adapter afterwards.
 */
package manageprofiles

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.ProfileType
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ItemSeriesBinding
import android.view.LayoutInflater
import com.google.android.material.textview.MaterialTextView
import no.rensavo.presentation.common.view.ProfileAvatarView
import profiles.ProfileDiffCallback
import profiles.ProfileViewData
import ro.echo.R
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick
import android.view.View
import androidx.viewbinding.ViewBindings

class ProfileManageAdapter(
    val avatarLoader: ImageLoader,
    val onProfileClick: (String, Boolean) -> Unit,
    val onAddProfileClick: () -> Unit,
) : ListAdapter<ProfileViewData, RecyclerView.ViewHolder>(ProfileDiffCallback) {

    var editMode: Boolean = false
    /**
     * When true, one extra slot is appended after the submitted profiles, with no backing item.
     */
    var hasAddItem: Boolean = false

    inner class ProfileViewHolder(val binding: ItemSeriesBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AddProfileViewHolder(val binding: EmptyStateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return if (hasAddItem) {
            // Example: three profiles with hasAddItem set give a count of four, and the last
            // position, 3, is the add row.
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

    // The trailing add-profile entry uses view type 1, profiles use 0
    override fun getItemViewType(position: Int): Int {
        return if (hasAddItem && position == itemCount - 1) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProfileViewHolder -> {
                // Profile positions always come before the add row, so position indexes the
                // submitted list directly.
                val item = getItem(position)
                holder.binding.root.setOnDebouncedClick(ProfileClickListener(this, item))
                // The adapter position numbers the placeholder name, so position 2 shows as
                // profile 3.
                holder.binding.bindProfile(
                    loader = avatarLoader,
                    item = item,
                    position = holder.absoluteAdapterPosition,
                    editMode = editMode
                )
            }

            is AddProfileViewHolder -> {
                holder.binding.root.setOnDebouncedClick(AddProfileClickListener(this))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 builds a profile row, and any other value builds the add row.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_manage, parent, false)
            // missingId tracks the next required child, so the thrown message names the first view
            // not found.
            var missingId = R.id.profile_avatar
            val avatar = ViewBindings.findChildViewById<View>(view, R.id.profile_avatar) as ProfileAvatarView?
            if (avatar != null) {
                missingId = R.id.tv_profile_type
                val profileType = ViewBindings.findChildViewById<View>(view, R.id.tv_profile_type) as MaterialTextView?
                if (profileType != null) {
                    missingId = R.id.tv_username
                    val username = ViewBindings.findChildViewById<View>(view, R.id.tv_username) as MaterialTextView?
                    if (username != null) {
                        return ProfileViewHolder(
                            ItemSeriesBinding(view as ConstraintLayout, avatar, profileType, username, 0)
                        )
                    }
                }
            }
            // Reached only when one of the three required children is absent from the inflated
            // layout.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_profile_manage, parent, false)
        var missingId = R.id.container_add_profile
        // The add row only checks that its container and label exist, and neither is kept in the
        // binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.container_add_profile) as FrameLayout? != null) {
            missingId = R.id.tv_add_profile
            if (ViewBindings.findChildViewById<View>(view, R.id.tv_add_profile) as MaterialTextView? != null) {
                return AddProfileViewHolder(EmptyStateBinding(view as ConstraintLayout))
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    private fun ItemSeriesBinding.bindProfile(
        loader: ImageLoader,
        item: ProfileViewData,
        position: Int,
        editMode: Boolean
    ) {
        val context = root.context

        // A profile without a username gets a numbered placeholder, so position 0 becomes number
        // 1.
        val name = item.username
            ?: context.getString(R.string.tv_profile_title_placeholder_template, position + 1)

        (cover as ProfileAvatarView).bindAvatar(
            imageLoader = loader,
            avatarSizes = item.avatar?.image,
            username = name,
            color = item.background
        )
        // The activated state marks the active profile on the avatar.
        cover.isActivated = item.isActive
        (cover as ProfileAvatarView).setEditMode(editMode)

        subtitle.text = name

        // Only owner and kid profiles get a type label, and other types clear the text.
        title.text = when (item.profileType) {
            ProfileType.OWNER -> context.getString(R.string.tv_profile_owner)
            ProfileType.KID -> context.getString(R.string.tv_profile_kid)
            else -> null
        }
    }
}
