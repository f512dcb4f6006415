package api2

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import testing.StubServerTest

/** The home screen's first call made without a token, through BeatApiService against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCallsAgainstServerTest : StubServerTest() {
    @Test
    fun withoutATokenTheServerRefusesAndTheErrorIsMapped() = runBlocking {
        val api = retrofit(OkHttpClient(), server.apiUrl()).create(BeatApiService::class.java)

        val result = CommonApiCallHandler(MoshiHolder(moshi)).performApiCall(null, { it: Any -> it }) {
            api.getHomePageLayout()
        }

        assertTrue(result.toString(), (result as Result.Error).error is errors.UnauthorisedError)
    }
}
