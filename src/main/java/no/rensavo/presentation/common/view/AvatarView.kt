package no.rensavo.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.viewbinding.viewBinding
import no.rensavo.databinding.ViewAvatarBinding
import util.format.ImageLoader
import view.clicks.setVisibleIf

/**
 * View showing an avatar image, with a border shown while the view is activated.
 */
class AvatarView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Uses bind rather than inflate, so the child views must exist before the binding is first
     * read.
     */
    private val binding: ViewAvatarBinding by viewBinding(AvatarBindingInflater)

    /**
     * A null map is passed on to the loader unchanged.
     */
    fun showImage(imageLoader: ImageLoader, avatarUrl: Map<Int, String>?) {
        imageLoader.loadAvatarImage(binding.ivAvatar, avatarUrl)
    }

    // View Activation -> showing the border around the view
    override fun setActivated(activated: Boolean) = super.setActivated(activated).also {
        binding.ivBorderActive.setVisibleIf(activated)
    }
}
