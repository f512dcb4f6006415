/*
 * Draws a full-screen darkening overlay for the artwork background and holds shared state for
 * blurred artwork: an IO coroutine scope, a small cache of soft-referenced blur results, and a
 * lazily built solid-color placeholder. Each draw call builds a new vertical gradient on the
 * inherited overlay paint and fills a screen-sized rectangle with it.
 */
package player.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import app.artwork.background.ArtworkBackgroundRenderer
import app.resources2.getColorCompat
import app.resources2.screenHeight
import app.resources2.screenWidth
import java.lang.ref.SoftReference
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ro.echo.R

/** Draws a dark vertical gradient overlay across the screen. */
class GradientBackgroundView(val context: Context) : ArtworkBackgroundRenderer(context) {

	val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
	/**
	 * Holds at most five entries. After each insert, once the size passes 5 the eldest entry by
	 * insertion order is dropped, because access order is not enabled. The soft references also
	 * let the collector free drawables under memory pressure.
	 */
	internal val cache = object : LinkedHashMap<String, SoftReference<BlurDrawable>>(5) {
		override fun removeEldestEntry(
			eldest: MutableMap.MutableEntry<String, SoftReference<BlurDrawable>>,
		): Boolean {
			return this.size > 5
		}
	}
	internal val placeholder = lazy {
		val color = context.getColorCompat(R.color.bg_player_stub)
		return@lazy BlurDrawable(
			drawable = ColorDrawable(color),
			headlineColor = color,
			footerColor = color,
		)
	}

	override fun drawContent(canvas: Canvas) {
		val width = context.screenWidth.toFloat()
		val height = context.screenHeight.toFloat()

		val overlayShader = overlayPaint.apply {
			shader = LinearGradient(
				0f,
				0f,
				0f,
				context.screenHeight.toFloat(),
				intArrayOf(ColorUtils.setAlphaComponent(Color.BLACK, 0), ColorUtils.setAlphaComponent(Color.BLACK, 220)),
				null,
				Shader.TileMode.MIRROR,
			)
		}
		canvas.drawRect(0f, 0f, width, height, overlayShader)
	}

	data class BlurDrawable(
		val drawable: Drawable,
		@param:ColorInt val headlineColor: Int,
		@param:ColorInt val footerColor: Int,
	)
}
