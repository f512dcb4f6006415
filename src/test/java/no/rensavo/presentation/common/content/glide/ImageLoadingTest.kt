/*
 * Checks image loading through Glide. The URL loader picks one URL from a map of widths to URLs.
 * The release image loader starts requests only after it has been given a fragment that is
 * attached to an activity. The first test builds the loader straight from its factory, so it needs
 * no Glide instance. The second test runs a real activity and uses the application class below to
 * supply the Glide module's entry point.
 */
package no.rensavo.presentation.common.content.glide

import android.app.Application
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.image.ReleaseImageLoader
import app.imagemodel.ImageCandidates
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.request.target.Target
import androidx.core.util.Pools
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import player.ui.GradientBackgroundView
import util.format.ImageUrlSelector

/** Stands in for the Hilt application: it hands the Glide module its entry point. */
class GlideEntryPointApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The entry point that the Glide module reads from the application; each call builds a new
     * OkHttpClient and a new ImageUrlSelector.
     */
    private val component = object : BeatImageGlideModule.GlideEntryPoint, GeneratedComponent {
        override fun okHttpClient() = OkHttpClient()
        override fun imageUrlSelector() = ImageUrlSelector()
    }

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = GlideEntryPointApp::class)
class ImageLoadingTest {

    /**
     * Widths 100 and 400 have URLs and 800 has none, so the widest usable image is 400 and the
     * null entry shows that a missing URL is passed over.
     */
    private val candidates = mapOf(100 to "https://img/100.jpg", 400 to "https://img/400.jpg", 800 to null)

    /**
     * Asks for load data for a square of width by width and returns the URL of its GlideUrl source
     * key, or null when the loader gives no load data.
     */
    private fun url(width: Int, images: Map<Int, String?>?): String? =
        ImageUrlLoader.ImageUrlLoaderFactory(OkHttpClient(), ImageUrlSelector())
            .build(MultiModelLoaderFactory(Pools.SynchronizedPool<List<Throwable>>(1)))
            .buildLoadData(ImageCandidates(images), width, width, Options())
            ?.let { (it.sourceKey as GlideUrl).toStringUrl() }

    @Test
    fun theNarrowestImageThatCoversTheViewIsFetchedAndNoUrlMeansNoLoad() {
        assertEquals("https://img/400.jpg", url(300, candidates))
        assertEquals("https://img/100.jpg", url(100, candidates))
        // wider than every image, or an unknown size: the widest URL (the null one is skipped)
        assertEquals("https://img/400.jpg", url(2000, candidates))
        assertEquals("https://img/400.jpg", url(Target.SIZE_ORIGINAL, candidates))
        // Both a null map and a map without any URL give no load data.
        assertNull(url(300, null))
        assertNull(url(300, mapOf(100 to null)))
    }

    @Test
    fun loadsWaitForAnAttachedFragmentAndTheModuleServesCandidateMaps() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val loader = ReleaseImageLoader(activity) { GradientBackgroundView(activity) }
        val cover = ImageView(activity)

        loader.loadReleaseCover(cover, candidates)
        assertNull("no request manager yet: the view is left alone", cover.drawable)

        try {
            // A fragment never added to an activity has no context: attaching it throws a
            // NullPointerException and must leave the request manager unset.
            loader.attachFragment(Fragment())
            fail("a fragment without a context cannot take loads")
        } catch (expected: NullPointerException) {
        }
        assertNull(loader.requestManager)

        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        loader.attachFragment(fragment)
        assertNotNull(loader.requestManager)
        // Even with no candidates, the loader puts a placeholder drawable on the view.
        loader.loadReleaseCover(cover, null)
        assertNotNull("a null map shows the placeholder", cover.drawable)
    }
}
