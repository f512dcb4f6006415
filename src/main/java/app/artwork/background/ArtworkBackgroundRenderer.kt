/*
 * Downloads an image through Glide, reduces it to a few dominant colors and paints a screen-sized
 * background bitmap from them. createBlurredBitmap drives the flow: extractPalette shrinks the
 * image to 10×10 samples, counts nearby colors and merges close ones, then drawGradient,
 * drawLeftGlow and drawRightGlow paint from the first four palette entries. The subclass's
 * drawContent paints last, on top. The paints are fields shared across calls, and each call
 * replaces their shaders.
 */
package app.artwork.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import app.instance.ReaderUtils
import app.resources2.getScreenHeight
import app.resources2.getScreenWidth
import colors.withAlpha
import com.bumptech.glide.RequestManager
import app.imagemodel.ImageCandidates as ImageSourceModel

/**
 * Subclasses supply only drawContent; everything else about the background comes from the image's
 * colors.
 */
abstract class ArtworkBackgroundRenderer(private val context: Context) {

    val linearPaint by lazy { Paint() }
    private val leftGlowPaint by lazy { Paint() }
    private val rightGlowPaint by lazy { Paint() }
    val overlayPaint by lazy { Paint() }

    /**
     * Waits on the Glide download on the calling thread. Any Throwable, including a failed decode,
     * is logged and turns into a null result.
     */
    fun createBlurredBitmap(requestManager: RequestManager, source: Map<Int, String>): Bitmap? {
        try {
            val futureTarget = requestManager
                .downloadOnly()
                .load(ImageSourceModel(source))
                .submit()

            // A file that cannot be decoded makes the !! throw, so the catch below handles it.
            val bitmap = BitmapFactory.decodeFile(futureTarget.get().absolutePath)!!
            val palette = extractPalette(bitmap)

            // The palette is sorted by share, so colorStart is the most common color and the only
            // entry always present.
            val colorStart = palette[0].second
            // With a single palette color, both ends of the gradient match and the background is
            // flat.
            val colorEnd = if (palette.size >= 2) palette[1].second else palette[0].second
            val leftGlow = if (palette.size >= 3) palette[2].second else null
            val rightGlow = if (palette.size >= 4) palette[3].second else null

            val result = Bitmap.createBitmap(
                context.getScreenWidth(),
                context.getScreenHeight(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(result)

            // drawGradient puts its first color color at the top, so the second palette color is
            // at the top and the dominant color at the bottom.
            drawGradient(canvas, colorEnd, colorStart)
            drawLeftGlow(canvas, leftGlow)
            drawRightGlow(canvas, rightGlow)

            // Called after the glows so that subclass drawing sits above the background.
            drawContent(canvas)

            return result
        } catch (ex: Throwable) {
            ReaderUtils.logException(this, ex) {
                "Unable to load image resource to generate blur"
            }
        }

        return null
    }

    abstract fun drawContent(canvas: Canvas)

    /**
     * Recycles the bitmap it is given, so the caller must not use it afterwards. Returns (share,
     * color) pairs with the largest share first, and the shares sum to 1.
     */
    protected fun extractPalette(bitmap: Bitmap): List<Pair<Float, Int>> {
        val sampleSize = 10

        // Scales the image to about 10×10 whatever its size, e.g. 1000×500 gives factors 0.01 and
        // 0.02.
        val scaleX = sampleSize / bitmap.width.toFloat()
        val scaleY = sampleSize / bitmap.height.toFloat()

        val matrix = Matrix().apply {
            postScale(scaleX, scaleY)
        }

        val scaledBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            false
        )

        // The full-size image is no longer needed once the 10×10 sample exists.
        bitmap.recycle()

        val colorsMap = mutableMapOf<Int, Int>()
        val quantizeColors = mutableListOf<Int>()
        val deviation = 2

        for (x in 0 until sampleSize) {
            for (y in 0 until sampleSize) {
                val pixel = scaledBitmap.getPixel(x, y)
                // Each sample votes for 125 nearby colors, each channel shifted by -2..+2 and
                // kept within 0..255. The 100 samples give 12,500 votes.
                for (red in 0..4) {
                    for (green in 0..4) {
                        for (blue in 0..4) {
                            val color = Color.argb(
                                Color.alpha(pixel),
                                (Color.red(pixel) - deviation + red).coerceIn(0, 255),
                                (Color.green(pixel) - deviation + green).coerceIn(0, 255),
                                (Color.blue(pixel) - deviation + blue).coerceIn(0, 255)
                            )
                            quantizeColors.add(color)
                            // colorsMap counts how many votes each exact ARGB value received.
                            if (colorsMap.containsKey(color)) {
                                colorsMap[color] = colorsMap[color]!! + 1
                            } else {
                                colorsMap[color] = 1
                            }
                        }
                    }
                }
            }
        }

        // Sorted by vote count, highest first. Ties go to the larger number built by make. toMap
        // keeps this order, and the merge below depends on it.
        val sortedColors = colorsMap
            .toList()
            .sortedWith(
                compareBy<Pair<Int, Int>>(
                    { -it.second },
                    { -make(it.first).toInt() }
                )
            )
            .toMap()

        // keeps only colors that are not close to a color already taken
        val palette = mutableMapOf<Int, Int>()
        // Because colors arrive most-voted first, the first color of each cluster is kept and
        // later similar ones are dropped. Their votes are not added to the kept color.
        for (mapEntry in sortedColors) {
            val oldColor = mapEntry.key
            val oldColorFrequency = mapEntry.value

            val oldRed = Color.red(oldColor)
            val oldGreen = Color.green(oldColor)
            val oldBlue = Color.blue(oldColor)

            var colorDuplicate = false

            for (paletteMapEntry in palette) {
                val newColor = paletteMapEntry.key

                val redValue = Color.red(newColor)
                val greenValue = Color.green(newColor)
                val blueValue = Color.blue(newColor)

                val ranges = 60

                // A color counts as close only if every channel is within ±60. For example,
                // (100,100,100) is close to a kept (150,40,160), but (100,100,100) and
                // (161,100,100) are both kept.
                if (oldRed >= redValue - ranges
                    && oldRed <= redValue + ranges
                    && oldGreen >= greenValue - ranges
                    && oldGreen <= greenValue + ranges
                    && oldBlue >= blueValue - ranges
                    && oldBlue <= blueValue + ranges
                ) {
                    colorDuplicate = true
                    break
                }
            }

            if (!colorDuplicate) {
                palette[oldColor] = oldColorFrequency
            }
        }

        // The first sorted color can never match an empty palette, so the palette holds at least
        // one entry and reduce has something to sum.
        val total = palette.values.reduce { acc, value -> acc + value }
        // Shares are taken against the kept counts only, e.g. counts 300 and 100 give 0.75 and
        // 0.25.
        val colorList = palette.map { Pair(it.value / total.toFloat(), it.key) }

        return colorList.sortedBy { -it.first }
    }

    /**
     * Joins the decimal channels without padding, so (1,23,4) and (12,3,4) both give "1234". Alpha
     * is ignored. The largest result, from 255,255,255, still fits in an Int for the tie-break.
     */
    private fun make(color: Int): String {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return "$red$green$blue"
    }

    /**
     * The vertical gradient spans exactly the screen height, so mirror tiling never repeats inside
     * the drawn rectangle.
     */
    private fun drawGradient(canvas: Canvas, colorEnd: Int, colorStart: Int) {
        val screenWidth = context.getScreenWidth().toFloat()
        val screenHeight = context.getScreenHeight().toFloat()

        linearPaint.apply {
            shader = LinearGradient(
                0f,
                0f,
                0f,
                context.getScreenHeight().toFloat(),
                intArrayOf(
                    colorEnd,
                    colorStart
                ),
                null,
                Shader.TileMode.MIRROR
            )
        }

        canvas.drawRect(0f, 0f, screenWidth, screenHeight, linearPaint)
    }

    /**
     * Draws only when the palette has a third color. The circle is centred on the left edge 40%
     * down, and its radius is 70% of the width (756 px on a 1080 px screen). The shader fades from
     * the color at the centre to colorEnd at the rim, and half the circle falls off-canvas.
     */
    private fun drawLeftGlow(canvas: Canvas, color: Int?) {
        if (color != null) {
            val colorStart = color
            val colorEnd = colorStart.withAlpha(0)

            leftGlowPaint.apply {
                shader = RadialGradient(
                    0f,
                    context.getScreenHeight() * 0.4f,
                    context.getScreenWidth() * 0.7f,
                    colorStart,
                    colorEnd,
                    Shader.TileMode.MIRROR
                )
            }

            canvas.drawCircle(
                0f,
                context.getScreenHeight() * 0.4f,
                context.getScreenWidth() * 0.7f,
                leftGlowPaint
            )
        }
    }

    /**
     * Draws only when the palette has a fourth color. The circle is centred on the right edge
     * halfway down, with a radius equal to the full screen width, so its visible half reaches the
     * left edge at mid-height.
     */
    private fun drawRightGlow(canvas: Canvas, color: Int?) {
        if (color != null) {
            val colorStart = color
            val colorEnd = colorStart.withAlpha(0)

            rightGlowPaint.apply {
                shader = RadialGradient(
                    context.getScreenWidth().toFloat(),
                    context.getScreenHeight() * 0.5f,
                    context.getScreenWidth().toFloat(),
                    colorStart,
                    colorEnd,
                    Shader.TileMode.MIRROR
                )
            }

            canvas.drawCircle(
                context.getScreenWidth().toFloat(),
                context.getScreenHeight() * 0.5f,
                context.getScreenWidth().toFloat(),
                rightGlowPaint
            )
        }
    }
}
