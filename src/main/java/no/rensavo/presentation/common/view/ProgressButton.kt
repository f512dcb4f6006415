/*
 * Wraps a themed AppCompatButton and a centered progress image in a frame, and swaps the button's
 * text for an animated drawable while loading. The button style and initial text come from the
 * ProgressButton styleable. Clicks, enabled state and text calls are forwarded to the inner
 * button. buttonText remembers the text to restore when loading ends, so loadingState and both
 * setText overloads keep it in step.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import view.clicks.fadeIn
import view.clicks.fadeOut
import ro.echo.R

class ProgressButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val button: AppCompatButton
    private val progressImage: ImageView
    private val progressDrawable: androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat? by lazy {
        ProgressDrawableProvider(context)()
    }
    private var buttonText: CharSequence?
    private var isLoading = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, 0, 0)
        val buttonStyle = attributes.getResourceId(0, R.style.Button_ProgressButton)

        // The style is applied both through a theme wrapper and as the button's default style
        // attribute.
        button = AppCompatButton(
            ContextThemeWrapper(
                context,
                buttonStyle
            ),
            null,
            buttonStyle
        )

        button.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        addView(button)

        buttonText = attributes.getString(1)
        button.text = buttonText

        // Added after the button so it is drawn on top of it; reading progressDrawable here
        // creates the lazy drawable during construction.
        progressImage = ImageView(context).apply {
            val progressSize = resources.getDimension(R.dimen.bt_progress_size).toInt()
            layoutParams = LayoutParams(progressSize, progressSize, Gravity.CENTER)
            setImageDrawable(progressDrawable)
        }

        addView(progressImage)
        attributes.recycle()
    }

    var loadingState: Boolean
        get() = isLoading
        set(value) {
            // Acting only on a change stops a repeated true from saving the already cleared null
            // text over the real one; leaving loading also enables the button.
            if (value != isLoading) {
                isLoading = value
                button.isEnabled = !value

                if (isLoading) {
                    buttonText = button.text
                    button.text = null
                    progressImage.fadeIn()
                    progressDrawable?.start()
                } else {
                    button.text = buttonText
                    progressImage.fadeOut()
                    progressDrawable?.stop()
                }
            }
        }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    override fun isEnabled(): Boolean = button.isEnabled

    /**
     * Only the inner button's enabled state changes, and isEnabled reads it back.
     */
    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    /**
     * Returns null while loading, because the text is cleared then.
     */
    fun getText(): CharSequence? = button.text

    fun setText(@StringRes text: Int) {
        button.text = context.getString(text).also {
            buttonText = it
        }
    }

    fun setText(text: CharSequence?) {
        button.text = text
        buttonText = text
    }
}
