package app.release

import app.auth.OAuthCredential
import app.model.PageMetadata
import app.session2.UserIdFlowFactory
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result

/** The "see all" lists page the releases of their own list for the signed-in user. */
class PaginatedReleasesTest {

    @Test
    fun eachListFetchesPagesOfItsOwnReleasesForTheSignedInUser() = runBlocking {
        val calls = mutableListOf<List<Any?>>()
        // Records each catalogue call without its continuation.
        val catalogue = Proxy.newProxyInstance(ReleaseApi::class.java.classLoader, arrayOf(ReleaseApi::class.java)) { _, method, args ->
            calls += listOf(method.name) + args.orEmpty().dropLast(1)
            Result.Success(PageMetadata(true, 99))
        } as ReleaseApi
        val user = UserIdFlowFactory(flowOf(OAuthCredential("token", null, OffsetDateTime.now(), "u1")))
        val interactor = PaginatedReleasesInteractor(catalogue, user)

        assertEquals(Result.Success(PageMetadata(true, 99)), interactor.fetchSeriesReleasesPaginated("s1", 2, 50))
        interactor.fetchSearchReleasesPaginated("dune", 0, 50)
        interactor.fetchReleaseGroupReleasesPaginated("g1", 1, 50)

        assertEquals(listOf("fetchByContext", ReleaseListKey.Series("s1", null), 2, 50, "u1"), calls[0])
        assertEquals(listOf(ReleaseListKey.Search("dune"), ReleaseListKey.ReleaseGroup("g1")), calls.drop(1).map { it[1] })
    }
}
