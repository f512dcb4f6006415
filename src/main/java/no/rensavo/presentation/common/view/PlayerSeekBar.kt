/*
 * Draws bookmarks as vertical lines over a seek bar, placed by each bookmark's playback position
 * relative to the release duration. Setting either bookmarks or releaseDuration invalidates the
 * view, so onDraw repaints the lines on top of the standard seek bar.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import logging.logWarn
import app.model.Bookmark
import app.model.Position2 as Position
import ro.echo.R

class PlayerSeekBar(context: Context, attrs: AttributeSet?) :
    AppCompatSeekBar(context, attrs, 0) {

    var bookmarks: List<Bookmark> = listOf()
        set(value) {
            field = value
            invalidate()
        }
    var releaseDuration: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    private val bookmarkPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.sb_player_bookmark)
        strokeWidth = resources.getDimension(R.dimen.sb_player_seeker_bookmark_width)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * Built once on the first draw and reused afterwards, so it is not rebuilt if the view later
     * changes size.
     */
    private val pathToClip by lazy {
        SeekBarClipPathProvider(context, this)()
    }

    private val bookmarkVerticalMargin by lazy {
        DpSizeProvider(context)()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a duration, no bookmark is drawn and only a warning is logged.
        releaseDuration?.let { duration ->
            canvas.clipPath(pathToClip)
            // Lines span the clip bounds, inset by the margin at both top and bottom.
            val top = canvas.clipBounds.top + bookmarkVerticalMargin
            val bottom = canvas.clipBounds.bottom - bookmarkVerticalMargin
            bookmarks.forEach {
                val position = it.position
                if (position is Position.PlaybackPosition) {
                    // Maps the position onto the track between the paddings: duration 1000,
                    // position 250, width 400 and paddings of 20 give 0.25 * 360 + 20 = 110.
                    val bookMarkPosition =
                        (position.releasePosition / duration.toFloat()) *
                                (width - paddingStart - paddingEnd) + paddingStart
                    canvas.drawLine(bookMarkPosition, top.toFloat(), bookMarkPosition, bottom.toFloat(), bookmarkPaint)
                }
            }
        } ?: logWarn(BookmarkErrorMessage)
    }
}
