/*
 * Shows a profile avatar either as a loaded image or, when no image sizes are given, as the
 * username's first character on a drawable background. Extra images mark the activated and edit
 * states. The username text appearance comes from the view's styled attributes and is applied once
 * at construction.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.ui.binding.ViewProfileAvatarBinding
import view.clicks.hide
import view.clicks.setVisibleIf as visibleIf
import util.format.ImageLoader
import app.image.ReleaseImageLoader
import ro.echo.R
import app.viewbinding.viewBinding

class ProfileAvatarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: ViewProfileAvatarBinding by viewBinding(ProfileAvatarInflater)

    @StyleRes private var textAppearance: Int = R.style.TextAppearance_White34Bold

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ProfileAvatarView, 0, 0).apply {
                // Index 0 of the ProfileAvatarView styleable overrides the default appearance, and
                // the typed array is recycled right after the read.
                textAppearance = getResourceId(0, textAppearance)
                recycle()
            }
        binding.tvProfileUsername.setTextAppearance(textAppearance)
    }

    fun bindAvatar(imageLoader: ImageLoader, avatarSizes: Map<Int, String>?, username: String?, color: Int) {
        if (avatarSizes == null) {
            binding.tvProfileUsername.visibleIf(true)
            // A null or blank username falls back to the placeholder string formatted with 0, and
            // only its first character is shown.
            val profileInitial = username?.takeUnless(String::isBlank) ?: context.getString(R.string.tv_profile_title_placeholder_template, 0)
            binding.tvProfileUsername.text = profileInitial.firstOrNull()?.toString()
            // The color argument is used as a drawable resource id here.
            binding.tvProfileUsername.background = ContextCompat.getDrawable(binding.tvProfileUsername.context, color)
            binding.ivAvatar.hide()
        } else {
            // The image path needs a ReleaseImageLoader; any other ImageLoader fails the cast
            // below.
            binding.ivAvatar.visibleIf(true)
            binding.tvProfileUsername.hide()
            (imageLoader as ReleaseImageLoader).loadAvatarImage(binding.ivAvatar, avatarSizes)
        }
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        binding.ivBorderActive.visibleIf(activated)
    }

    fun setEditMode(editMode: Boolean) {
        binding.ivProfileEditOverlay.visibleIf(editMode)
    }
}
