/*
 * Lists avatars as tappable images. Each row's root is the inflated AvatarView itself, passed as
 * both arguments of its binding. Binding a row reports taps by row position and loads the avatar's
 * image through the given ImageLoader.
 */
package profiles

import android.view.ViewGroup
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.model.Avatar
import app.ui.binding.AvatarPairBinding
import android.view.LayoutInflater
import no.rensavo.presentation.common.view.AvatarView
import ro.echo.R
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick

internal class AvatarAdapter(
    private val onAvatarSelected: (Int) -> Unit,
    private val avatarHandler: ImageLoader
) : BaseListAdapter<Avatar, AvatarAdapter.AvatarViewHolder>({ o: Avatar, n: Avatar -> o.id == n.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_avatar, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val avatarView = view as AvatarView
        return AvatarViewHolder(binding = AvatarPairBinding(avatarView, avatarView))
    }

    inner class AvatarViewHolder(val binding: AvatarPairBinding) : BaseViewHolder<Avatar>(binding) {

        override fun bind(item: Avatar) {
            // bindingAdapterPosition is read inside the lambda, each time the handler runs, so it
            // reflects the row's current position in this adapter rather than its position at bind
            // time.
            binding.root.setOnDebouncedClick { onAvatarSelected(bindingAdapterPosition) }
            // An avatar with no image skips the load call.
            item.image?.let { avatar ->
                binding.secondAvatar.showImage(avatarHandler, avatar)
            }
        }
    }
}
