/*
 * Builds a new animated progress drawable from resources on each call; the result is nullable, so
 * callers must handle null.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import ro.echo.R

class ProgressDrawableProvider(private val context: Context) : Function0<AnimatedVectorDrawableCompat?> {
  override fun invoke(): AnimatedVectorDrawableCompat? {
    return AnimatedVectorDrawableCompat.create(context, R.drawable.progress_material_anim)
  }
}
