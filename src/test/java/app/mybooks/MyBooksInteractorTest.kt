/*
 * Checks which MyBooksInteractor calls reach ReleaseApi: fetching lists for the user from the
 * session flow, and observing a section's list with the right selection flags. ReleaseApi is a
 * dynamic proxy that logs the arguments of its two expected methods and fails on any other call.
 */
package app.mybooks

import app.auth.OAuthCredential
import app.model.ReleaseBundle
import app.model.SortType
import app.release.ReleaseApi
import app.release.ReleaseListKey
import app.release.ReleaseSelectionCriteria
import app.session2.UserIdFlowFactory
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result

class MyBooksInteractorTest {

    /** Records what My Books asks of the release catalogue; any other call fails the test. */
    private class RecordingCatalogue {
        val fetched = mutableListOf<Pair<ReleaseListKey, String?>>()
        val observed = mutableListOf<ReleaseSelectionCriteria>()
        /**
         * In a proxy, args lists the declared parameters first. For a fetch, indexes 0 and 1 are
         * the list key and the user id; for an observe, the criteria is the second argument.
         */
        val api = Proxy.newProxyInstance(ReleaseApi::class.java.classLoader, arrayOf(ReleaseApi::class.java)) { _, method, args ->
            when (method.name) {
                // A suspend function answers at once by returning its value instead of suspending.
                "fetchByContextType" -> Result.Success(Unit).also { fetched += args[0] as ReleaseListKey to args[1] as String? }
                "observeByContext" -> flowOf(emptyList<ReleaseBundle>()).also { observed += args[1] as ReleaseSelectionCriteria }
                else -> error("unexpected call ${method.name}")
            }
        } as ReleaseApi
    }

    private val catalogue = RecordingCatalogue()
    /**
     * The credential's last value, u1, is the user id every fetch must carry.
     */
    private val session = UserIdFlowFactory(flowOf(OAuthCredential("token", null, OffsetDateTime.now(), "u1")))
    private val interactor = MyBooksInteractor(catalogue.api, session)

    @Test
    fun loadingMyBooksFetchesEveryListForTheSignedInUser() = runBlocking {
        val lists = arrayOf(ReleaseListKey.Purchased(false), ReleaseListKey.NewReleases, ReleaseListKey.Latest)
        // The block runs in this coroutine's scope and returns one result per key, fetched in the
        // order of lists.
        val results = FetchReleasesBlock(interactor, lists).invoke(this)

        assertEquals(3, results.size)
        assertEquals(lists.map { it to "u1" }, catalogue.fetched)
        interactor.fetchRecentReleases()
        assertEquals(ReleaseListKey.Trending to "u1", catalogue.fetched.last())
    }

    @Test
    fun aSectionObservesItsListWithDownloadAndFinishedStateButNoFeatures() = runBlocking {
        // Taking the first value collects the flow, and the test then expects exactly one observe
        // call.
        interactor.releasesFlow(SortType.NONE, ReleaseListKey.Latest).first()

        val criteria = catalogue.observed.single()
        assertEquals(ReleaseListKey.Latest, criteria.releaseContext)
        assertEquals(listOf(true, true, true, false), with(criteria) {
            listOf(includeDownloadStatus, includeActiveDownloadsProgress, includeFinishedStatus, includeFeatures)
        })
    }
}
