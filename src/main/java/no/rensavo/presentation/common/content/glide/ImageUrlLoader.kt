package no.rensavo.presentation.common.content.glide

import app.imagemodel.ImageCandidates as ImageModel
import com.bumptech.glide.load.Options
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import okhttp3.OkHttpClient
import util.format.ImageUrlSelector
import java.io.InputStream

/**
 * A [ModelLoader] for [ImageModel], fetching through the [OkHttpUrlLoader].
 */
internal class ImageUrlLoader(
    imageLoader: OkHttpUrlLoader,
    private val imageUrlSelector: ImageUrlSelector,
) : BaseGlideUrlLoader<ImageModel>(imageLoader) {

    /**
     * Every ImageModel is taken here, so no later loader gets one.
     */
    override fun handles(model: ImageModel): Boolean = true

    /** The candidate URL that fits the target width; "" (no load, the placeholder stays) if none. */
    override fun getUrl(model: ImageModel, width: Int, height: Int, options: Options): String =
        imageUrlSelector.selectUrl(model.candidates, width).orEmpty()

    /**
     * Creates the [OkHttpUrlLoader] directly from the client instead of going through its own factory.
     */
    internal class ImageUrlLoaderFactory(
        private val client: OkHttpClient,
        private val imageUrlSelector: ImageUrlSelector
    ) : ModelLoaderFactory<ImageModel, InputStream> {

        /**
         * Each call builds a new loader, and all of them share the one client; multiFactory is not
         * used.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageModel, InputStream> {
            val okLoader = OkHttpUrlLoader(client)
            return ImageUrlLoader(okLoader, imageUrlSelector)
        }

        /**
         * Nothing to release; the client is passed in and not owned here.
         */
        override fun teardown() = Unit
    }
}
