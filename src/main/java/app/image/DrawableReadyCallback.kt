/*
 * Adapts a Glide request listener to one callback that receives each ready drawable, while
 * failures reach no callback at all.
 */
package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableReadyCallback(private val callback: (Drawable?) -> Unit) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Returning false leaves the event unhandled, so Glide still sets the resource or error
        // state on its target.
        callback(resource)
        return false
    }

    // Load failures are ignored.
    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
        false
}
