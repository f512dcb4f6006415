/*
 * Outlines with source's size, not the outlined view's; the rect extends radius below the bottom,
 * so only the top corners show rounded.
 */
package no.rensavo.presentation.common.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val radius: Int, private val source: View) :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, source.width, source.height + radius, radius.toFloat())
    }
}
