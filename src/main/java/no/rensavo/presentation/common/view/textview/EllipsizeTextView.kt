/*
 * Shows text cut to a set number of lines, ending the last visible line with a clickable suffix
 * that expands the view to its full text. setText keeps the complete text in fullText, shows it
 * unchanged, and registers a global layout callback. Unless the view should stay expanded, that
 * callback measures the text with a StaticLayout and calls applyEllipsis when it needs more than
 * visibleLines lines. applyEllipsis cuts fullText at the end of the last visible line, trims it
 * until the suffix fits the line width, and sets the cut text plus a span whose tap runs the
 * expand listener and restores fullText. The expanded flag is carried across state saves in
 * SavedState.
 */
package no.rensavo.presentation.common.view.textview

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates
import no.rensavo.presentation.common.view.GlobalLayoutListener
import com.google.android.material.textview.MaterialTextView
import ro.echo.R

private const val DEFAULT_MAX_LINES = 6

class EllipsizeTextView(context: Context, attributeSet: AttributeSet?) : MaterialTextView(context, attributeSet, 0) {

    /**
     * Read from XML in init; applyEllipsis uses visibleLines - 1 as the zero-based index of the
     * last line kept.
     */
    private var visibleLines: Int by Delegates.notNull()
    private var ellipsizeText: String by Delegates.notNull()

    private var ellipsizeColor: Int = ContextCompat.getColor(context, R.color.primary_text_default)
    /**
     * The untruncated text last passed to setText; applyEllipsis slices it with offsets taken from
     * the layout of that same text.
     */
    private var fullText: CharSequence? = null
    /**
     * When true, the layout callback skips truncation; restored from SavedState.
     */
    internal var shouldBeExpanded = false

    private var onExpandListener: (() -> Unit)? = null

    private var lineSpacingExtra = 0f
    private var lineSpacingMultiplier = 1.0f

    init {
        val attributeIds = R.styleable.EllipsizeTextView

        context.obtainStyledAttributes(attributeSet, attributeIds, 0, 0).run {
            visibleLines = getInt(2, DEFAULT_MAX_LINES)
            ellipsizeText = getString(0) ?: ""
            ellipsizeColor = getColor(1, ellipsizeColor)

            recycle()
        }
    }

    internal fun applyEllipsis() {
        // Example: with visibleLines 6, line index 5 is the sixth and last line kept.
        val maxLinesCount: Int = visibleLines - 1
        val lineCount: Int = super.getLineCount()

        if (lineCount > visibleLines) {
            val index = layout.getLineStart(maxLinesCount)
            var ellipsisAt: Int = layout.getLineEnd(maxLinesCount)
            val ellipsizeTextWidth: Float = paint.measureText(ellipsizeText)

            // Width available to the last line, excluding horizontal padding.
            val lineWidth = this.width - this.paddingLeft - this.paddingRight

            var validText = this.fullText?.subSequence(index, ellipsisAt)?.toString().orEmpty()
            var ellipsisAtIndex = ellipsisAt

            // Drop trailing line breaks of the last visible line
            while (validText.endsWith("\n")) {
                ellipsisAtIndex -= 1
                validText = this.fullText?.subSequence(index, ellipsisAtIndex)?.toString().orEmpty()
            }

            // The cut point moves back only when the trimmed line plus suffix is wider than the
            // line.
            if ((paint.measureText(validText) + ellipsizeTextWidth) > lineWidth.toFloat()) {
                // First guess drops as many characters as the suffix has, e.g. line end 120 and a
                // 9-character suffix give 111, kept only if still after the line start.
                val shortenedEnd = ellipsisAt - ellipsizeText.length
                if (shortenedEnd > index) {
                    ellipsisAt = shortenedEnd
                }

                // Shorten the last line until it fits together with the ellipsis
                var fits = false
                // The end is decremented only while it does not fit, and never past the line start.
                while (!fits) {
                    val candidate = this.fullText?.subSequence(index, ellipsisAt)?.toString().orEmpty()
                    fits = (paint.measureText(candidate) + ellipsizeTextWidth) <= lineWidth.toFloat() || ellipsisAt <= index
                    if (!fits) ellipsisAt -= 1
                }
                ellipsisAtIndex = ellipsisAt
            }

            // Kept text runs from the start of fullText to the cut, so earlier lines stay whole;
            // toString drops any spans of fullText.
            val ellipsized: CharSequence = this.fullText?.subSequence(0, ellipsisAtIndex)?.toString().orEmpty()

            val suffixBuilder: SpannableString = SpannableString(ellipsizeText)
            // The span covers the whole suffix, so a tap on any part of it expands.
            suffixBuilder.setSpan(getEllipsizeTextClickableSpan(), 0, suffixBuilder.length, 0)

            // With nothing visible before the cut, no suffix or link handling is added.
            val builder: CharSequence = if (ellipsized.isBlank()) {
                ellipsized
            } else {
                // LinkMovementMethod routes taps to the ClickableSpan; without it the suffix would
                // not respond.
                movementMethod = LinkMovementMethod.getInstance()
                TextUtils.concat(ellipsized, suffixBuilder)
            }

            // super.setText is used so the overridden setText does not replace fullText with the
            // truncated text.
            if (builder != text) {
                super.setText(builder, TextView.BufferType.SPANNABLE)
            }
        }
    }

    internal fun showFullText() {
        // Goes through super so fullText stays the complete text.
        super.setText(fullText, TextView.BufferType.NORMAL)
    }

    private fun getEllipsizeTextClickableSpan(): EllipsizeTextView.EllipsizeClickableSpan {
        return EllipsizeClickableSpan()
    }

    /**
     * Lays the text out off-screen with the view's paint, content width and line spacing to count
     * the lines it would take.
     */
    internal fun fitsInVisibleLines(text: CharSequence?): Boolean {
        val staticLayout: Layout =
            StaticLayout.Builder.obtain(
                text ?: "", 0, text?.length ?: 0,
                paint, width - paddingLeft - paddingRight
            )
                .setIncludePad(false)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build()

        return staticLayout.lineCount <= visibleLines
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            val savedState = state

            super.onRestoreInstanceState(savedState.superState)
            shouldBeExpanded = savedState.shouldBeExpanded
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    public override fun onSaveInstanceState(): Parcelable {
        val superState: Parcelable = super.onSaveInstanceState() ?: Bundle.EMPTY
        val savedState = SavedState(superState)

        // The view counts as expanded when the shown text equals fullText, whether it was never
        // truncated or was expanded by a tap.
        savedState.shouldBeExpanded = text.toString() == fullText.toString()

        return savedState
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        // Kept so fitsInVisibleLines measures with the same spacing as the view.
        lineSpacingExtra = add
        lineSpacingMultiplier = mult

        super.setLineSpacing(add, mult)
    }

    fun setOnExpandListener(listener: () -> Unit) {
        onExpandListener = listener
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Passing the current text again does nothing, so no extra layout callback is added.
        if (text == fullText) return

        super.setText(text, type)
        // Null is stored as an empty string so applyEllipsis can slice it.
        fullText = text ?: ""

        val ellipsizeUpdater = {
            if (!shouldBeExpanded && !fitsInVisibleLines(text)) {
                applyEllipsis()
            }
        }

        // Deferred to a global layout callback because measuring needs the laid-out width and
        // layout.
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, ellipsizeUpdater))
    }

    fun setShouldBeExpanded(shouldBeExpanded: Boolean) {
        this.shouldBeExpanded = shouldBeExpanded
    }

    class SavedState : BaseSavedState {
        var shouldBeExpanded: Boolean = false

        constructor(source: Parcel) : super(source) {
            // Reads the flag written last by writeToParcel, after the base state.
            shouldBeExpanded = source.readInt() != 0
        }

        constructor(parcel: Parcel?, loader: ClassLoader?) : super(parcel, loader)

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(if (shouldBeExpanded) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState {
                        val savedState = SavedState(source, loader)
                        // The loader constructor leaves the flag unread, so it is read here.
                        savedState.shouldBeExpanded = source.readInt() != 0
                        return savedState
                    }

                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Colors the suffix and, on tap, calls the expand listener before showing the full text.
     */
    private inner class EllipsizeClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            onExpandListener?.invoke()
            showFullText()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ellipsizeColor
        }
    }
}
