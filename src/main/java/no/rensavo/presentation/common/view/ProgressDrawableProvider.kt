package no.rensavo.presentation.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import ro.echo.R

class ProgressDrawableProvider(private val context: Context) : Function0<Drawable?> {
  override fun invoke(): Drawable? {
    // The result is nullable, so callers must cope with no drawable.
    return h2.d_2.a(context, R.drawable.progress_material_anim)
  }
}
