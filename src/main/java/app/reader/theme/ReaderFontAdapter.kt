/*
 * Supplies one page per ReaderFont value, showing the font's localized name set in that font. The
 * dialog reads fonts back by page position, so page order equals enum declaration order.
 */
package app.reader.theme

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import logging.logError as reportError
import app.model.ReaderFont
import app.ui.binding.TitlePairBinding
import android.view.LayoutInflater
import com.google.android.material.textview.MaterialTextView
import ro.echo.R

internal class ReaderFontAdapter : RecyclerView.Adapter<ViewHolder>() {
    val fonts = ReaderFont.values()

    override fun getItemCount(): Int = fonts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reader_font, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = view as MaterialTextView
        // The inflated root is a single MaterialTextView used as both fields of the binding. The
        // holder wraps firstText while binding writes to secondText, which is the same view.
        return FontViewHolder(TitlePairBinding(textView, textView))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = (holder as FontViewHolder).binding
        val font = fonts[position]
        with(binding.secondText) {
            text =
                context.getString(
                    when (font.ordinal) {
                        0 -> R.string.reader_font_name_default
                        1 -> R.string.reader_font_name_ibm_plex
                        2 -> R.string.reader_font_name_sf_ui
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            val assetPath = font.assetPath
            // A null asset path means the system default typeface. A failing asset load is
            // reported and leaves the view's previous typeface in place.
            runCatching {
                typeface = if (assetPath == null) {
                    Typeface.DEFAULT
                } else {
                    Typeface.createFromAsset(context.assets, assetPath)
                }
            }.onFailure {
                reportError(it) { it.message }
            }
        }
    }

    inner class FontViewHolder(val binding: TitlePairBinding) :
        ViewHolder(binding.firstText)
}
