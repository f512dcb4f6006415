/*
 * Tests StreamRepository over a StreamRemoteDataSource and a StreamContextService on an in-memory
 * BeatDatabase. The StreamRemoteDataSource's RemoteDataApi is a proxy that answers getStreamOfType
 * from a queue of prepared results. The tests check three things: load returns the stream's url
 * and type and stores its context under user and track; a later answer without a context deletes
 * the stored one; and a later error answer leaves it in place. Every availability key requested is
 * recorded, so the tests can check which key load asked for.
 */
package stream

import android.app.Application
import androidx.room.Room
import api.errors.ApiError
import api2.BeatApiService
import app.auth5.RemoteDataApi
import app.content.QueryResponse
import keys.AvailabilityKey
import kotlinx.coroutines.runBlocking
import no.rensavo.data.common.db.BeatDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result
import storage.StreamContextService
import java.lang.reflect.Proxy

/** A download's stream: StreamRepository fetches the track's offline stream and keeps its stream context. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamRepositoryTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BeatDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Holds the first argument of each getStreamOfType call, in call order.
     */
    private val asked = mutableListOf<AvailabilityKey?>()

    /** The API client, answering each stream request with the next of [answers]. */
    private fun client(vararg answers: Result<QueryResponse>): RemoteDataApi {
        // Answers are handed out first in, first out. A call past the last answer throws, because
        // removeFirst throws on an empty ArrayDeque.
        val queue = ArrayDeque(answers.toList())
        return Proxy.newProxyInstance(RemoteDataApi::class.java.classLoader, arrayOf(RemoteDataApi::class.java)) { _, method, args ->
            check(method.name == "getStreamOfType") { method.name }
            // Any other method on the proxy fails the check above before this point is reached.
            asked += args[0] as AvailabilityKey?
            queue.removeFirst()
        } as RemoteDataApi
    }

    private fun repository(client: RemoteDataApi): StreamRepository {
        // This API proxy throws on any method, so a load that reaches BeatApiService fails the
        // test.
        val api = Proxy.newProxyInstance(BeatApiService::class.java.classLoader, arrayOf(BeatApiService::class.java)) { _, method, _ ->
            error(method.name)
        } as BeatApiService
        return StreamRepository(StreamRemoteDataSource(api, client), StreamContextService(db))
    }

    /**
     * A response for track t3 whose last argument is the stream context. Passing null gives a
     * response that carries none.
     */
    private fun stream(context: String?) = QueryResponse("t3", 60, "application/epub+zip", "https://files/t3.epub", null, context)

    @Test
    fun theOfflineStreamIsLoadedAndItsContextKeptUntilALoadBringsNone() = runBlocking {
        val repository = repository(client(Result.Success(stream("ctx-1")), Result.Success(stream(null))))

        val first = (repository.load(false, "u1", "t3") as Result.Success).data
        assertEquals("https://files/t3.epub", first.url)
        assertEquals("application/epub+zip", first.type)
        assertEquals("ctx-1", repository.service.dao.find("u1", "t3")?.context)

        repository.load(false, "u1", "t3")
        assertNull(repository.service.dao.find("u1", "t3"))
        // Both loads passed false, and both requested the OFFLINE key.
        assertEquals(listOf<AvailabilityKey?>(AvailabilityKey.OFFLINE, AvailabilityKey.OFFLINE), asked)
    }

    @Test
    fun aRefusedStreamIsTheErrorAndLeavesTheStoredContext() = runBlocking {
        val repository = repository(client(Result.Success(stream("ctx-1")), Result.Error(ApiError(403, "forbidden", "not owned"))))
        repository.load(false, "u1", "t3")

        // The second prepared answer is a 403 ApiError. load returns it as the error, and the
        // context stored by the first load stays.
        val refused = repository.load(false, "u1", "t3")

        assertTrue(refused is Result.Error)
        assertEquals(403, ((refused as Result.Error).error as ApiError).responseCode)
        assertEquals("ctx-1", repository.service.dao.find("u1", "t3")?.context)
    }
}
