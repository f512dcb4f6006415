/*
 * Produces a blurred background drawable and two header colours for a cache key, then hands them
 * to a callback on the main thread. BlurLoadCoroutine tries the soft-reference cache, then a
 * freshly generated blur, then the placeholder. It stores what it ends with under the key and
 * passes it to BlurDisplayCoroutine, which runs on the Main dispatcher.
 */
package player.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.SoftReference

                    class BlurLoadCoroutine(
                    private val blurGenerator: GradientBackgroundView,
                    private val cacheKey: String,
                    private val requestManager: RequestManager,
                    private val options: Map<Int, String>,
                    private val callback: (drawable: Drawable, headerColor1: Int, headerColor2: Int) -> Unit,
            ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // A cached soft reference that the garbage collector has cleared returns null from
            // get(), so it is regenerated just like a missing key. For a blur 400 pixels high, the
            // colours come from pixels (0,0) and (0,399).
            val drawableSpec = blurGenerator.cache[cacheKey]
                ?.get()
                ?: blurGenerator.createBlurredBitmap(requestManager = requestManager, source = options)
                    ?.let { blur ->
                        // Header colours are taken from the top and bottom edge of the blurred image
                        GradientBackgroundView.BlurDrawable(
                            drawable = BitmapDrawable(blurGenerator.context.resources, blur),
                            headlineColor = blur.getPixel(0, 0),
                            footerColor = blur.getPixel(0, blur.height - 1)
                        )
                    }
                ?: blurGenerator.placeholder.value
            // The result is stored even when it is the placeholder, so a later call with the same
            // key reuses it instead of generating the blur again.
            blurGenerator.cache[cacheKey] = SoftReference(drawableSpec)
            withContext(
                context = Dispatchers.Main,
                block = BlurDisplayCoroutine(callback = callback, drawableSpec = drawableSpec)
            )
        }
    }

                    private class BlurDisplayCoroutine(
                    private val callback: (drawable: Drawable, headerColor1: Int, headerColor2: Int) -> Unit,
                    private val drawableSpec: GradientBackgroundView.BlurDrawable,
            ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            callback(drawableSpec.drawable, drawableSpec.headlineColor, drawableSpec.footerColor)
        }
    }
