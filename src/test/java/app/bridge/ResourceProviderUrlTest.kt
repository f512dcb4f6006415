package app.bridge

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which web view requests the resource provider bridge answers, and for which provider and path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceProviderUrlTest {

    private fun parse(url: String) = ResourceProviderUrl.UrlParser.parse(Uri.parse(url))

    @Test
    fun providerIdAndNestedPathAreTakenFromTheInternalUrl() {
        assertEquals(
            ResourceProviderUrl(path = "OEBPS/text/ch1.xhtml", resourceProviderId = 3),
            parse("https://appinternal.telnetro.com/resourceprovider/3/OEBPS/text/ch1.xhtml"),
        )
    }

    @Test
    fun otherHostsSegmentsAndMalformedUrlsAreNotProviderRequests() {
        assertNull(parse("https://example.com/resourceprovider/3/OEBPS/ch1.xhtml"))
        assertNull(parse("https://appinternal.telnetro.com/assets/3/OEBPS/ch1.xhtml"))
        assertNull(parse("https://appinternal.telnetro.com/resourceprovider/three/ch1.xhtml"))
        // No segments at all: the lookup fails inside and the URL is refused, not thrown.
        assertNull(parse("https://appinternal.telnetro.com"))
    }
}
