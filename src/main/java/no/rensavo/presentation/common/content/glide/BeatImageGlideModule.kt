package no.rensavo.presentation.common.content.glide

import android.content.Context
import app.image.ImageModel
import c4.a_2
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent
import okhttp3.OkHttpClient
import util.format.ImageUrlSelector
import java.io.InputStream

/**
 * Registers the [ImageUrlLoader] for [ImageModel] requests.
 */
class BeatImageGlideModule : a_2() {

    override fun a(context: Context, glide: Glide, registry: Registry) {

        // This module is not injected, so its dependencies come from the application component
        // through an entry point.
        val imageLoaderEntryPoint = EntryPoints
            .get(context.applicationContext, GlideEntryPoint::class.java)

        // Prepending puts this factory ahead of any loader already registered for ImageModel to
        // InputStream.
        registry.prepend(
            ImageModel::class.java,
            InputStream::class.java,
            ImageUrlLoader.ImageUrlLoaderFactory(
                imageLoaderEntryPoint.okHttpClient(),
                imageLoaderEntryPoint.imageUrlSelector()
            )
        )
    }

    /**
     * Exposes the shared client and URL selector to the module.
     */
    @EntryPoint
    @InstallIn(ApplicationComponent::class)
    interface GlideEntryPoint {
        fun okHttpClient(): OkHttpClient
        fun imageUrlSelector(): ImageUrlSelector
    }
}
