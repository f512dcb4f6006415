/*
 * Returns one dp in pixels for the current display, truncated to an Int, so a density of 2.75
 * yields 2.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.util.TypedValue

class DpSizeProvider(private val context: Context) : Function0<Int> {
  override fun invoke(): Int {
    return TypedValue
      .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
      .toInt()
  }
}
