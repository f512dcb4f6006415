/*
 * Extends ArtworkBackgroundRenderer to draw share stickers. drawContent lays a translucent black
 * layer over a screen-sized area. drawRoundedImage paints an image centered horizontally, two
 * paddings below a title, clipped to a rounded rect through a BitmapShader. Title and subtitle
 * paints and a Glide RequestManager are built lazily from the context. The companion scaleToFit
 * shrinks a bitmap to given bounds.
 */
package app.sharing.release

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import app.artwork.background.ArtworkBackgroundRenderer
import dimens.getDimensionSize
import app.resources2.getScreenHeight
import app.resources2.screenWidth
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import androidx.core.graphics.ColorUtils
import ro.echo.R
import kotlin.math.min

class StickerRenderer(internal val context: Context) : ArtworkBackgroundRenderer(context) {

    /**
     * Built on first access; CENTER alignment makes the x passed to drawText the text's midpoint.
     */
    val titlePaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            val titleSize = context.getDimensionSize(R.dimen.sticker_title_text_size)
            textAlign = Paint.Align.CENTER
            textSize = titleSize
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }
    val subtitlePaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            val subtitleSize = context.getDimensionSize(R.dimen.sticker_subtitle_text_size)
            textAlign = Paint.Align.CENTER
            textSize = subtitleSize
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }

    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val overlayPaint2 = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared by every drawRoundedImage call, which replaces its shader each time.
     */
    private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)


    override fun drawContent(canvas: Canvas) {
        // Bounds come from the screen size, not from the canvas, so only the screen-sized area
        // from the origin is darkened.
        val w = context.screenWidth.toFloat()
        val h = context.getScreenHeight().toFloat()

        // Alpha 78 of 255 gives black at about 31 percent opacity; the color is reassigned on
        // every draw.
        overlayPaint.color = ColorUtils.setAlphaComponent(0xFF000000.toInt(), 78)
        canvas.drawRect(
           0f,
           0f,
            w,
            h,
            overlayPaint
        )
    }

    val requestManager: RequestManager by
    lazy { Glide.with(context) }

    // Draws the image centered horizontally below the title, with rounded corners.
    fun drawRoundedImage(
        canvas: Canvas,
        background: Bitmap,
        image: Bitmap,
        title: Bitmap,
        padding: Int,
        radius: Float
    ) {
        // Example: a background 1000 wide and an image 400 wide give left 300 and right 700.
        val left = background.width / 2f - image.width / 2f
        // A title 120 high, padding 20 and an image 400 high give top 160 and bottom 560.
        val top = title.height + (padding * 2).toFloat()
        val right = background.width / 2f + image.width / 2f
        val bottom = title.height + (padding * 2) + image.height.toFloat()

        val rect = RectF(left, top, right, bottom)

        // The shader samples from the canvas origin, so the matrix below shifts the image to the
        // rect's top-left; CLAMP repeats edge pixels outside the bitmap.
        val shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix().apply {
            postTranslate(background.width / 2f - image.width / 2f, title.height + (padding * 2f))
        }
        shader.setLocalMatrix(matrix)

        imagePaint.shader = shader
        canvas.drawRoundRect(rect, radius, radius, imagePaint)
    }

    companion object {
        // Scales the bitmap down to fit within the given bounds; never scales up.
        fun scaleToFit(
            bitmap: Bitmap,
            maxWidth: Int,
            maxHeight: Int
        ): Bitmap {
            val widthLimit = maxWidth.toFloat()
            val heightLimit = maxHeight.toFloat()
            // When both sides are too large the smaller ratio wins, e.g. 2000x1000 into 500x500
            // gives min(0.25, 0.5) = 0.25, so the result is 500x250.
            val scale =
                when {
                    bitmap.width > widthLimit && bitmap.height > heightLimit -> {
                        min(widthLimit / bitmap.width, heightLimit / bitmap.height)
                    }
                    bitmap.width > widthLimit -> {
                        val scale = widthLimit / bitmap.width
                        scale
                    }
                    bitmap.height > heightLimit -> {
                        val scale = heightLimit / bitmap.height
                        scale
                    }
                    else -> 1f
                }
            val m = Matrix()
            // At scale 1 the matrix stays identity and the size is kept.
            if (scale != 1f) {
                m.setScale(scale, scale)
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, false)
        }
    }


}
