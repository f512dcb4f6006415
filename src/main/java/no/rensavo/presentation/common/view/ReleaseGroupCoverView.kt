/*
 * Shows a release group's covers either as a pair of images or as a single image, depending on how
 * many covers are supplied. The corner radius is read once from XML in init, with a regular
 * dimension resource as the fallback, and every load rounds its corners by that radius. setCovers
 * picks which container is visible and hands each cover map to loadCover, which builds a Glide
 * request through the release image loader.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.imagemodel.ImageCandidates
import app.image.ReleaseImageLoader
import app.ui.binding.ViewReleaseGroupCoverBinding
import app.viewbinding.viewBindingWithInflater
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import ro.echo.R
import util.format.ImageLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import view.clicks.hide
import view.clicks.setVisibleIf

class ReleaseGroupCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs, 0) {

    private val binding: ViewReleaseGroupCoverBinding by viewBindingWithInflater(
            ReleaseGroupCoverInflater
    )

    /**
     * Set once in init; Delegates.notNull throws if it is read before then.
     */
    private var cornerRadius: Float by Delegates.notNull()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ReleaseGroupCoverView)
        cornerRadius = attributes.getDimension(
                0,
                context.resources.getDimension(R.dimen.iv_corner_radius_regular)
        )
        attributes.recycle()
    }

    /**
     * The paired layout is used only when entries 0 and 1 both exist; one cover, an empty list or
     * null all fall back to the single view, and a possibly null map is passed on to it.
     */
    fun setCovers(imageLoader: ImageLoader, covers: List<Map<Int, String>>?) {
        val primaryCover = covers?.getOrNull(0)
        val secondaryCover = covers?.getOrNull(1)

        if (primaryCover != null && secondaryCover != null) {
            binding.containerImageGroup.setVisibleIf(true)
            binding.coverSingle.hide()

            loadCover(imageLoader, primaryCover, binding.block1.ivCover)
            loadCover(imageLoader, secondaryCover, binding.block2.ivCover)
        } else {
            binding.containerImageGroup.hide()
            binding.coverSingle.setVisibleIf(true)

            loadCover(imageLoader, primaryCover, binding.coverSingle.ivCover)
        }
    }

    fun loadCover(
            imageLoader: ImageLoader,
            coverUrlByType: Map<Int, String?>?,
            imageView: ImageView
    ) {
        // Rounded to whole pixels because RoundedCorners takes an Int, e.g. 7.6 becomes 8; Glide
        // applies the crop first and then the rounding.
        val radius = cornerRadius.roundToInt()
        // The caller must pass a ReleaseImageLoader; any other ImageLoader throws
        // ClassCastException here.
        val loader = imageLoader as ReleaseImageLoader

        loader.requestManager
                ?.load(ImageCandidates(coverUrlByType))
                ?.placeholder(loader.getDrawable(R.drawable.placeholder_release_cover))
                ?.transform(CenterCrop(), RoundedCorners(radius))
                ?.into(imageView)
    }
}
