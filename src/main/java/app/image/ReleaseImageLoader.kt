/*
 * Loads images into views through Glide and resolves the resources used for placeholders and
 * corner radii. attachFragment must run first, because it supplies the request manager that every
 * load method uses. Each load method wraps the candidate map in ImageCandidates, sets a
 * placeholder and sometimes a crossfade, transforms or a listener, and then loads into the given
 * view. Blur generation is handed to a coroutine launched in the scope of a lazily obtained
 * GradientBackgroundView.
 */
package app.image

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.imagemodel.ImageCandidates
import app.instance.ReaderUtils
import app.resources2.getDimensionSize
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.Lazy
import kotlinx.coroutines.launch
import player.ui.BlurLoadCoroutine
import player.ui.GradientBackgroundView
import ro.echo.R
import util.format.ImageLoader

class ReleaseImageLoader(context: Activity, private val blurGenerator: Lazy<GradientBackgroundView>) : ImageLoader {
    private val context: Context = context
    /**
     * Stays null until attachFragment succeeds; because every load uses safe calls, a load before
     * then does nothing and leaves the view untouched.
     */
    var requestManager: RequestManager? = null
    /**
     * Both caches are keyed by resource id and entries are never removed, so a resolved value is
     * reused for the loader's lifetime.
     */
    private val dimensionCache = HashMap<Int, Int>()
    private val drawableCache = HashMap<Int, Drawable>()

    override fun attachFragment(fragment: Fragment) {
        ReaderUtils.logInfo(this, AttachedMessage.ATTACHED_MESSAGE)
        // The check throws before Glide.with is reached, so after a failed attach the request
        // manager keeps its previous value.
        if (fragment.context == null) {
            throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
        }
        // Off the main thread Glide binds the request manager to the application, otherwise to
        // the fragment's lifecycle.
        requestManager = Glide.with(fragment)
    }

    override fun getDimension(id: Int): Int = dimensionCache.getOrPut(id) { context.getDimensionSize(id) }

    /**
     * The !! turns a missing drawable into a NullPointerException, and since getOrPut throws
     * before storing, nothing is cached for that id.
     */
    override fun getDrawable(id: Int): Drawable = drawableCache.getOrPut(id) { ContextCompat.getDrawable(context, id)!! }

    override fun loadActorImage(view: ImageView, candidates: Map<Int, String>?) {
        requestManager?.load(ImageCandidates(candidates))
            ?.placeholder(getDrawable(R.drawable.placeholder_actor))
            ?.transform(CenterCrop(), CircleCrop())
            ?.into(view)
    }

    override fun loadAvatarImage(view: ImageView, images: Map<Int, String>?) {
        requestManager?.load(ImageCandidates(images))
            ?.placeholder(getDrawable(R.drawable.placeholder_avatar))
            ?.transform(CenterCrop(), RoundedCorners(getDimension(R.dimen.iv_corner_radius_regular)))
            ?.into(view)
    }

    override fun loadBannerImage(view: ImageView, candidates: Map<Int, String>?) {
        requestManager?.load(ImageCandidates(candidates))
            ?.placeholder(getDrawable(R.drawable.placeholder_banner))
            ?.transform(CenterCrop(), RoundedCorners(getDimension(R.dimen.iv_corner_radius_regular)))
            ?.into(view)
    }

    override fun generateBlur(
        identifier: String,
        candidates: Map<Int, String>,
        callback: (Drawable, Int, Int) -> Unit
    ) {
        // Without an attached request manager no coroutine starts and the callback is never
        // invoked.
        requestManager?.let { rm ->
            val view = blurGenerator.get()
            view.scope.launch(block = BlurLoadCoroutine(view, identifier, rm, candidates, callback))
        }
    }


    override fun loadReleaseCover(view: ImageView, candidates: Map<Int, String?>?) {
        requestManager?.load(ImageCandidates(candidates))
            ?.transition(DrawableTransitionOptions.withCrossFade(300))
            ?.placeholder(getDrawable(R.drawable.placeholder_release_cover))
            ?.transform(FitCenter())
            ?.into(view)
    }

    override fun loadImageWithCallbacks(target: ImageView,  candidates: Map<Int, String?>?, onResourceReady: (Drawable?) -> Unit, onLoadFailed: (Exception?) -> Unit) {
        requestManager?.load(ImageCandidates(candidates))
            ?.transition(DrawableTransitionOptions.withCrossFade(300))
            ?.placeholder(getDrawable(R.drawable.placeholder_release_cover))
            ?.listener(ReleaseImageCallback(onLoadFailed, onResourceReady))
            ?.into(target)
    }

    /**
     * Forwards both outcomes, unlike DrawableReadyCallback, and returns false from each so Glide
     * still updates the target itself.
     */
    class ReleaseImageCallback(
        private val failureHandler: (Exception?) -> Unit,
        private val readyHandler: (Drawable?) -> Unit
    ) : RequestListener<Drawable> {

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            readyHandler(resource)
            return false
        }

        override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            failureHandler(exception)
            return false
        }
    }

    private class AttachedMessage {
        companion object {
            val ATTACHED_MESSAGE = { "Attached to fragment" }
        }
    }
}
