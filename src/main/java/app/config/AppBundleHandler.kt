/*
 * Gathers several unrelated interface callbacks in one class with no fields, so each override
 * stands alone and no call order matters. The most involved is d, which reads values from a Bundle
 * under base-36 number keys and builds a new a2_2.c_2 from them. The others read the app's
 * minSdkVersion, parse JSON through JsonHelper, create an HttpClient, forward invoke to b0, build
 * a MyBooksExpandedFragment, or configure a tab.
 */
package app.config

import android.content.Context
import android.os.Bundle
import android.util.JsonReader
import app.jsonutil.JsonHelper
import app.json.JsonDeserializer
import app.libraries.LibraryVersionComponents
import app.navigation5.NavigationFactory
import app.network.HttpClient
import app.reader.theme.ReaderThemeDialogFragment
import app.transition.TransitionInfo
import flow.FlowUtils
import app.version.AppVersionProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.fragment.app.x_2
import mybooks.MyBooksExpandedFragment
import navigation.NavigationFragmentCreator
import q7.m_2
import app.dispatch.a2_2
import app.dispatch.l_2
import app.dispatch.o1_2
import app.dispatch.y0_2

class AppBundleHandler : 
    AppVersionProvider, 
    JsonDeserializer<Any?>, 
    l_2.a_2<l_2>,
    LibraryVersionComponents.VersionProvider,
    m_2.a_2<Any?>,
    NavigationFragmentCreator,
    TabLayoutMediator.TabConfigurationStrategy {

    // region AppVersionProvider implementation
    override fun getVersion(context: Context): String {
        // Returns the minimum SDK as text, for example 21 gives "21"; a null applicationInfo gives
        // an empty string.
        return context.applicationInfo?.minSdkVersion?.toString() ?: ""
    }

    // region JsonDeserializer implementation
    override fun readFromJson(reader: JsonReader): Any? {
        return JsonHelper.read(reader)
    }

    // region bundle creator implementation
    override fun d(bundle: Bundle): l_2 {
        val placeholder = a2_2.c_2.w

        // Keys are the numbers written in base 36: 1 to 9 give "1" to "9", and 10, 11, 12 and 13
        // give "a", "b", "c" and "d".
        val configId = Integer.toString(1, 36)
        val configBundle = bundle.getBundle(configId)
        // A missing nested bundle leaves mediaConfig null, and null is passed on to b.
        val mediaConfig = configBundle?.let { 
            y0_2.l.d(it) as y0_2 
        }

        val metadataId = Integer.toString(2, 36)
        // Missing long keys default to Long.MIN_VALUE + 1, except keys 9 and 13, which default to
        // 0; missing ints default to 0 and missing booleans to false.
        val durationMs = bundle.getLong(metadataId, Long.MIN_VALUE + 1L)

        val contentId = Integer.toString(3, 36)
        val contentDuration = bundle.getLong(contentId, Long.MIN_VALUE + 1L)

        val adGroupId = Integer.toString(4, 36)
        val adGroupDuration = bundle.getLong(adGroupId, Long.MIN_VALUE + 1L)

        val isLiveId = Integer.toString(5, 36)
        val isLive = bundle.getBoolean(isLiveId, false)

        val isOffsetId = Integer.toString(6, 36)
        val isOffset = bundle.getBoolean(isOffsetId, false)

        val drmConfigId = Integer.toString(7, 36)
        val drmBundle = bundle.getBundle(drmConfigId)
        // Same as the media config: an absent bundle under key "7" gives a null DRM config.
        val drmConfig = drmBundle?.let { 
            y0_2.d_2.l.d(it) as y0_2.d_2 
        }

        val adsConfigId = Integer.toString(8, 36)
        val adsConfig = bundle.getBoolean(adsConfigId, false)

        val artistId = Integer.toString(9, 36)
        val artistDuration = bundle.getLong(artistId, 0L)

        val trimId = Integer.toString(10, 36)
        val trimDuration = bundle.getLong(trimId, Long.MIN_VALUE + 1L)

        val volumeId = Integer.toString(11, 36)
        val volumeLevel = bundle.getInt(volumeId, 0)

        val qualityId = Integer.toString(12, 36)
        val qualityLevel = bundle.getInt(qualityId, 0)

        val timestampId = Integer.toString(13, 36)
        val timestamp = bundle.getLong(timestampId, 0L)

        // Fills the new object through b with the constant x and a null third argument, then sets
        // q separately because the key "8" boolean is not among b's arguments.
        val result = a2_2.c_2()
        result.b(
            a2_2.c_2.x,
            mediaConfig,
            null,
            durationMs,
            contentDuration,
            adGroupDuration,
            isLive,
            isOffset,
            drmConfig,
            artistDuration,
            trimDuration,
            volumeLevel,
            qualityLevel,
            timestamp
        )
        result.q = adsConfig
        return result
    }

    // region LibraryVersionComponents.VersionProvider implementation
    override fun get(): HttpClient {
        // Returns a new HttpClient on each call.
        return HttpClient()
    }

    // region invoke implementation
    override fun invoke(p1: Any?) {
        (p1 as o1_2.c_2).b0()
    }

    // region NavigationFragmentCreator implementation
    override fun createDetailFragment(p1: Any?): Any? {
        // The argument must be an x_2, or the cast throws; its value is not used further.
        val input = p1 as x_2

        val navigationFactory = NavigationFactory

        val companion = MyBooksExpandedFragment.Companion
        // An all-zero TransitionInfo is applied to a fresh fragment created on every call.
        val animationInfo = TransitionInfo(0, 0, 0, 0)

        with(companion) {
            val fragment = MyBooksExpandedFragment()
            FlowUtils.applyDelayedAnimation(fragment, animationInfo)
            return fragment
        }
    }

    // region TabLayoutMediator.TabConfigurationStrategy implementation
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val companion = ReaderThemeDialogFragment.Companion
    }
}
