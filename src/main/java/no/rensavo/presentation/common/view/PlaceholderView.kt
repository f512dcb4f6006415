/*
 * Fills an icon, a title and a subtitle from XML attributes when the view is created, and lets
 * code replace each one later by resource id. Colours missing from XML fall back to a
 * disabled-icon colour for the icon and a weak text colour for both texts. The icon colour is
 * applied as a single-colour tint.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding.ViewPlaceholderBinding
import app.resources2.getColorCompat
import ro.echo.R
import app.viewbinding.viewBindingWithInflater as inflateBinding

/**
 * View to display placeholder content: an icon with a title and a subtitle.
 */
class PlaceholderView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding by inflateBinding(PlaceholderInflater)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PlaceholderView, 0, 0).apply {
            val defIconColor = context.getColorCompat(R.color.neutrals_icon_disabled)
            val defTitleColor = context.getColorCompat(R.color.neutrals_text_weak)
            val defSubtitleColor = context.getColorCompat(R.color.neutrals_text_weak)

            // getDrawable returns null when the attribute is unset, and the image then stays
            // empty.
            binding.image.setImageDrawable(
                getDrawable(0)
            )
            // An absent string attribute yields null, which leaves that text empty.
            binding.title.text = getString(4)
            binding.subtitle.text = getString(2)

            val iconColor = getColor(1, defIconColor)
            val titleColor = getColor(5, defTitleColor)
            val subtitleColor =
                getColor(3, defSubtitleColor)

            // ColorStateList.valueOf gives the same tint for every state.
            binding.image.imageTintList = ColorStateList.valueOf(iconColor)
            binding.title.setTextColor(titleColor)
            binding.subtitle.setTextColor(subtitleColor)

            // The typed array is recycled only after all reads, since it must not be used
            // afterwards.
            recycle()
        }
    }

    fun setIcon(@DrawableRes imageResId: Int) {
        binding.image.setImageResource(imageResId)
    }

    fun setTitle(@StringRes titleResId: Int) {
        binding.title.setText(titleResId)
    }

    fun setSubtitle(@StringRes subtitleResId: Int) {
        binding.subtitle.setText(subtitleResId)
    }
}
