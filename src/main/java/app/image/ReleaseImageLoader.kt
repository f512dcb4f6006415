package app.image

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.imagemodel.ImageCandidates
import app.instance.ReaderUtils
import app.resources2.getDimensionSize
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import e4.h_2
import o3.r_2
import player.ui.BlurLoadCoroutine
import player.ui.GradientBackgroundView
import ro.echo.R
import util.format.ImageLoader

/**
 * Every load goes through requestManager, which stays null until attachFragment succeeds. Before
 * that, each load and generateBlur call does nothing and leaves the view untouched.
 */
class ReleaseImageLoader(context: Activity, private val blurGenerator: ef.a_2<GradientBackgroundView>) : ImageLoader {
    private val context: Context = context
    private var requestManager: RequestManager? = null
    /**
     * Dimensions and drawables are cached per resource id for the loader's lifetime. Each id is
     * resolved once, and later calls return the same Drawable instance.
     */
    private val dimensionCache = HashMap<Int, Int>()
    private val drawableCache = HashMap<Int, Drawable>()

    /**
     * Calling this again replaces requestManager for all later loads.
     */
    override fun attachFragment(fragment: Fragment) {
        ReaderUtils.logInfo(this, AttachedMessage.ATTACHED_MESSAGE)
        // This throws before requestManager is assigned, so a failed attach leaves the previous
        // request manager in place.
        val fragmentContext = fragment.s()
            ?: throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
        val retriever = Glide.get(fragmentContext).j
        if (fragment.s() == null) {
            throw NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed")
        }
        // Off the main thread the request manager is bound to the application, otherwise to the fragment's lifecycle.
        requestManager = if (Looper.myLooper() != Looper.getMainLooper()) {
            retriever.b(fragment.s()!!.applicationContext)
        } else {
            if (fragment.q() != null) {
                retriever.h.a(fragment.q()!!)
            }
            val childFragmentManager = fragment.r()
            val attachedContext = fragment.s()!!
            val glide = Glide.get(attachedContext.applicationContext)
            retriever.i.a(attachedContext, glide, fragment.lifecycle, childFragmentManager, fragment.F())
        }
    }

    override fun getDimension(id: Int): Int = dimensionCache.getOrPut(id) { getDimensionSize(context, id) }

    override fun getDrawable(id: Int): Drawable = drawableCache.getOrPut(id) { j0.a_2.c_2.b(context, id) }

    override fun loadActorImage(view: ImageView, candidates: Map<Int, String>?) {
        requestManager?.load(ImageCandidates(candidates))
            ?.l(getDrawable(R.drawable.placeholder_actor))
            ?.u(v3.l_2(), v3.n_2())
            ?.into(view)
    }

    override fun loadAvatarImage(view: ImageView, images: Map<Int, String>?) {
        requestManager?.load(ImageCandidates(images))
            ?.l(getDrawable(R.drawable.placeholder_avatar))
            ?.u(v3.l_2(), v3.i0_2(getDimension(R.dimen.iv_corner_radius_regular)))
            ?.into(view)
    }

    override fun loadBannerImage(view: ImageView, candidates: Map<Int, String>?) {
        requestManager?.load(ImageCandidates(candidates))
            ?.l(getDrawable(R.drawable.placeholder_banner))
            ?.u(v3.l_2(), v3.i0_2(getDimension(R.dimen.iv_corner_radius_regular)))
            ?.into(view)
    }

    override fun generateBlur(
        identifier: String,
        candidates: Map<Int, String>,
        callback: (Drawable, Int, Int) -> Unit
    ) {
        // The blur view is fetched from blurGenerator only once a request manager exists.
        requestManager?.let { rm ->
            val view = blurGenerator.get()
            rg.f_2.c(
                view.scope,
                null,
                null,
                BlurLoadCoroutine(view, identifier, rm, candidates, callback, null),
                3
            )
        }
    }


    override fun loadReleaseCover(view: ImageView, candidates: Map<Int, String>?) {
        requestManager?.load(ImageCandidates(candidates))
            ?.transition(x3.h_2().apply { a = g4.a_2(300) })
            ?.l(getDrawable(R.drawable.placeholder_release_cover))
            ?.t(v3.a0_2(), true)
            ?.into(view)
    }

    override fun loadImageWithCallbacks(target: ImageView,  candidates: Map<Int, String>?, onResourceReady: (Drawable?) -> Unit, onLoadFailed: (Exception?) -> Unit) {
        requestManager?.load(ImageCandidates(candidates))
            ?.transition(x3.h_2().apply { a = g4.a_2(300) })
            ?.l(getDrawable(R.drawable.placeholder_release_cover))
            ?.E(ReleaseImageCallback(onLoadFailed, onResourceReady))
            ?.into(target)
    }

    /**
     * Passes ready resources and load failures straight to the given handlers, nulls included.
     */
    class ReleaseImageCallback(
        private val failureHandler: (Exception?) -> Unit,
        private val readyHandler: (Drawable?) -> Unit
    ) : h_2<Drawable> {

        override fun b(resource: Drawable?, model: Any, dataSource: m3.a_2) {
            readyHandler(resource)
        }

        override fun c(exception: r_2?, target: f4.h_2<Drawable>) {
            failureHandler(exception)
        }
    }

    /**
     * The message is a lambda, so building the text is deferred to whoever calls it.
     */
    private class AttachedMessage {
        companion object {
            val ATTACHED_MESSAGE = { "Attached to fragment" }
        }
    }
}
