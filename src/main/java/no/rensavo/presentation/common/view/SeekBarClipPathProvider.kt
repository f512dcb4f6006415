/*
 * Builds a rounded clip path over the seek bar's progress track from the bar's current size,
 * padding and drawable bounds.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import dimens.getDimensionSize
import ro.echo.R

class SeekBarClipPathProvider(private val context: Context, private val seekBar: PlayerSeekBar) :
  Function0<Path> {
  override fun invoke(): Path {
    val cornerRadius = context.getDimensionSize(R.dimen.sb_player_seeker_corner_radius)
    // Eight values give each of the four corners an equal x and y radius.
    val radii = floatArrayOf(
      cornerRadius,
      cornerRadius,
      cornerRadius,
      cornerRadius,
      cornerRadius,
      cornerRadius,
      cornerRadius,
      cornerRadius
    )

    // A width of 300 with 16 padding on each side gives left 16 and right 284; before layout the
    // width is 0.
    val rect = RectF(
      seekBar.paddingStart.toFloat(),
      seekBar.progressDrawable.bounds.top.toFloat(),
      (seekBar.width - seekBar.paddingEnd).toFloat(),
      seekBar.progressDrawable.bounds.bottom.toFloat()
    )

    return Path().apply {
      addRoundRect(rect, radii, Path.Direction.CW)
    }
  }
}
