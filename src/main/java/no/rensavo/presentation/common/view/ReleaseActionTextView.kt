package no.rensavo.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ro.echo.R

/**
 * Custom TextView that supports 2 text properties:
 * - active: text property allowing to use a different text when this view is activated
 * - inactive: text property allowing to use a different text when this view isn't activated
 */

class ReleaseActionTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    private val activeText: String?
    private val inactiveText: String?

    init {
        // Index 0 is the active text and index 1 the inactive text. Either may be null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReleaseActionTextView, 0, 0)
        activeText = typedArray.getString(0)
        inactiveText = typedArray.getString(1)

        typedArray.recycle()
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)

        // Replaces the text on every activation change, overriding any text set directly. A null
        // entry clears it.
        text = if (activated) activeText else inactiveText
    }
}
