package util.format

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * Loads the app's images (covers, actors, avatars, banners) into views for one fragment; the maps
 * give an image URL per size, and a null map shows the placeholder. app.image.ReleaseImageLoader is
 * the implementation.
 */
interface ImageLoader {

    fun attachFragment(fragment: Fragment)

    fun getDimension(id: Int): Int

    fun getDrawable(id: Int): Drawable

    fun loadActorImage(view: ImageView, candidates: Map<Int, String>?)

    fun loadAvatarImage(view: ImageView, images: Map<Int, String>?)

    fun loadBannerImage(view: ImageView, candidates: Map<Int, String>?)

    fun generateBlur(identifier: String, candidates: Map<Int, String>, callback: (Drawable, Int, Int) -> Unit)

    fun loadReleaseCover(view: ImageView, candidates: Map<Int, String?>?)

    fun loadImageWithCallbacks(
        target: ImageView,
        candidates: Map<Int, String?>?,
        onResourceReady: (Drawable?) -> Unit,
        onLoadFailed: (Exception?) -> Unit
    )
}
