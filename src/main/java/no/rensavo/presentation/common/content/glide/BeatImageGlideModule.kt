/*
 * Plugs an image loader into Glide. When Glide registers components, the module takes an HTTP
 * client and a URL selector from the application-level Hilt component. It then prepends a loader
 * factory, so image-candidate models are fetched as input streams before any default loader is
 * tried.
 */
package no.rensavo.presentation.common.content.glide

import android.content.Context
import app.imagemodel.ImageCandidates as ImageModel
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent as ApplicationComponent
import okhttp3.OkHttpClient
import util.format.ImageUrlSelector
import java.io.InputStream

/**
 * Registers the [ImageUrlLoader] for [ImageModel] requests.
 */
class BeatImageGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        // Glide, not Hilt, creates this module, so its dependencies come through the entry point
        // on the application context.
        val imageLoaderEntryPoint = EntryPoints
            .get(context.applicationContext, GlideEntryPoint::class.java)

        registry.prepend(
            ImageModel::class.java,
            InputStream::class.java,
            ImageUrlLoader.ImageUrlLoaderFactory(
                imageLoaderEntryPoint.okHttpClient(),
                imageLoaderEntryPoint.imageUrlSelector()
            )
        )
    }

    @EntryPoint
    @InstallIn(ApplicationComponent::class)
    interface GlideEntryPoint {
        fun okHttpClient(): OkHttpClient
        fun imageUrlSelector(): ImageUrlSelector
    }
}
