/*
 * Builds an image loader from the injected client when attach runs, then uses it to fetch a
 * notification cover bitmap. attach must come first: until then imageLoader is null and
 * getMetadataCover returns null. The cover request is sized and configured before loading, and any
 * exception is logged and turned into null.
 */
package app.factory

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.instance.ReaderUtils
import bf.h_2
import bf.m_2
import bf.r_2
import bf.s_2
import bf.u_2
import bf.w_2
import bf.z_2
import engine.ImageLoader
import rg.y0_2
import ro.echo.R

class PicassoImageLoader(private val client: wu.z_2) : ImageLoader {

    private var imageLoader: s_2? = null

    override fun attach(context: Context) {
        ReaderUtils.logDebug(this) { "Attaching to generic context" }
        // Every part is built on the application context, so the loader keeps no reference to the
        // caller's context.
        val appContext = context.applicationContext
        val httpLoader = r_2(client)
        val cache = m_2(appContext)
        val stats = z_2(cache)
        // The same cache and stats objects go to both the request handler and the loader, so they
        // share one cache.
        val requestHandler = h_2(appContext, u_2(), s_2.k, httpLoader, cache, stats)
        // Calling attach again replaces the previous loader.
        imageLoader = s_2(appContext, requestHandler, cache, s_2.d_2.a, stats);
    }

    override suspend fun getMetadataCover(uri: Uri): Bitmap? {
        return rg.f(y0_2.c) {
            kotlin.runCatching {
                imageLoader?.let { loader ->
                    w_2(loader, uri).also {
                        val resources = loader.c.resources
                        // Width and height come from the same dimension, so the cover is always
                        // square.
                        it.b.a(
                                resources.getDimensionPixelSize(R.dimen.player_item_metadata_cover_size),
                                resources.getDimensionPixelSize(R.dimen.player_item_metadata_cover_size)
                        )
                        it.b.e = true
                        // Gravity.CENTER
                        it.b.f = 0x00000011
                    }.b()
                }
            }.onFailure {
                ReaderUtils.logError(this, it) { "Failed to load cover image for notification" }
            }.getOrNull()
        }
    }
}
