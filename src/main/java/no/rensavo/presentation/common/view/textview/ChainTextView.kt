/*
 * A Material text view that shows a collection as one line of text, joining each element's
 * rendering with a separator taken from the view's XML attributes.
 */
package no.rensavo.presentation.common.view.textview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import ro.echo.R

private const val DEFAULT_FLAGS = 0

class ChainTextView(context: Context, attributeSet: AttributeSet?) : MaterialTextView(context, attributeSet, DEFAULT_FLAGS) {

    lateinit var elementSeparator: String

    init {
        val attributeIds = R.styleable.ChainTextView

        context.obtainStyledAttributes(attributeSet, attributeIds, DEFAULT_FLAGS, DEFAULT_FLAGS).run {
            elementSeparator = getString(0) ?: " \u2022 "

            recycle()
        }
    }

    /**
     * When gteitem is null, joinToString falls back to each element's toString.
     */
    fun <T> setElementsText(elements: Collection<T>, gteitem: (T.() -> CharSequence)?) {
        text = elements.joinToString(elementSeparator, transform = gteitem)
    }
}
