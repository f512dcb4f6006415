package api2

import android.app.Application
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.model.dto.ReleasesCollectionResultDto
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.Preferences
import result.Result
import testing.StubServerTest

/**
 * The calls the home screen makes after sign-in (layout, each section's banner group, user
 * features, profiles), through BeatApiService and the shipped JSON adapters, against the
 * stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCallsAgainstServerTest : StubServerTest() {
    @Test
    fun theHomeLayoutItsBannerGroupsAndTheUsersFeaturesAreRead() = runBlocking {
        val api = signedInApi()
        val calls = CommonApiCallHandler(MoshiHolder(moshi))

        val layout = (calls.performApiCall(null, { it: no.rensavo.data.common.model.dto.SingleLayoutResultDto -> it.layout }) {
            api.getHomePageLayout()
        } as Result.Success).data
        assertEquals(listOf("b1", "b2"), layout.sections.map { it.norleRelId })
        assertEquals("image_large", layout.sections[0].style)

        // The first section's "see all" link pages the banner group's releases by the Range header.
        val paging = HeaderPaginationHandler.Factory().create { it: ReleasesCollectionResultDto -> it.releases.map { r -> r.id } }
        val page = (calls.performApiCall(null, paging.produce) {
            api.getReleasesByNorleRel(layout.sections[0].linkValue!!, "w360", Preferences().pageQuery(0, 1, "releases"))
        } as Result.Success).data
        assertEquals(listOf("r1"), page.items)
        assertTrue(page.moreItemsAvailable)
        assertEquals(0, page.lastItemPosition)

        val group = (calls.performApiCall(null, { it: no.rensavo.sdk.android.apiclient.data.model.dto.SingleNorleRelResultDto -> it.group }) {
            api.getNorleRel(layout.sections[1].norleRelId, "w360")
        } as Result.Success).data
        assertEquals(listOf("release-group", "series", "banner-group"), group.banners!!.map { it.link.entityType })
        assertTrue(group.banners!![0].image!!.getValue("w360").endsWith(".png"))

        val features = (calls.performApiCall(null, { it: no.rensavo.data.common.model.dto.UserFeaturesCollectionResultDto -> it.features }) {
            api.getUserFeatures()
        } as Result.Success).data
        val profiles = features.single { it.name == "profiles" }
        assertTrue(profiles.enabled)
        assertTrue(profiles.rawProperties!!, profiles.rawProperties!!.contains("\"max_account_users\":4"))

        val users = (calls.performApiCall(null, { it: no.rensavo.data.common.model.dto.UserProfilesCollectionResultDto -> it }) {
            api.getUserProfiles(true, "items=0-9", "w120")
        } as Result.Success).data
        assertTrue(users.toString(), users.toString().contains("id=u1"))
    }

    @Test
    fun withoutATokenTheServerRefusesAndTheErrorIsMapped() = runBlocking {
        val api = retrofit(OkHttpClient(), server.apiUrl()).create(BeatApiService::class.java)

        val result = CommonApiCallHandler(MoshiHolder(moshi)).performApiCall(null, { it: Any -> it }) {
            api.getHomePageLayout()
        }

        assertTrue(result.toString(), (result as Result.Error).error is errors.UnauthorisedError)
    }
}
