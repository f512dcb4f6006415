/*
 * Exposes a native search channel as a suspending iterator over search results, identifying itself
 * to the channel by a serial number set at construction. Each fetch method passes that serial
 * through and turns any thrown failure into an error result. Once garbage collected, the object
 * posts a release task to the main thread.
 */
package search

import android.os.Handler
import android.os.Looper
import app.nativebridge.channel.ReaderDocumentSearchChannel
import app.util.IdCounter
import app.util.ReleaseTask
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.search.SearchResultItemIterator

internal class SearchResultItemIteratorImpl(
    internal val searchChannel: ReaderDocumentSearchChannel,
) : SearchResultItemIterator {
    /**
     * Reads the shared counter, then increments it, so consecutive instances get consecutive
     * serials.
     */
    val serial = IdCounter.idCounter++

    // Hands this iterator to a release task run on the main thread.
    @Suppress("deprecation")
    protected fun finalize() {
        // Finalize runs off the main thread, so the release work is queued here rather than run
        // directly.
        Handler(Looper.getMainLooper()).post(
            ReleaseTask(
                this,
                2,
            ),
        )
    }

    override suspend fun next(): TelnetroResult<SearchResultItem?> {
        return try {
            return TelnetroResult.Success(searchChannel.iteratorNext(serial))
        } catch (e: Throwable) {
            // Any Throwable, not just exceptions, becomes an error result, so callers check the
            // result instead of catching.
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun take(count: Int): TelnetroResult<List<SearchResultItem>> {
        return try {
            return TelnetroResult.Success(searchChannel.iteratorTake(serial, count))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>> {
        return try {
            return TelnetroResult.Success(searchChannel.iteratorTakeRemaining(serial))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
