package app.image

import android.graphics.drawable.Drawable
import e4.h_2
import m3.a_2
import o3.r_2

/**
 * Only successful loads reach callback, and the resource is passed on as received, null included.
 */
class DrawableReadyCallback(private val callback: (Drawable?) -> Unit) : h_2<Drawable> {

    override fun b(resource: Drawable?, model: Any, dataSource: a_2) {
        callback(resource)
    }

    // Load failures are ignored.
    override fun c(exception: r_2?, target: f4.h_2<Drawable>) {
    }
}
