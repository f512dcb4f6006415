/*
 * Merges up to three optional search results into one bundle result, turning any failure into a
 * single error result while letting cancellation propagate.
 */
package search2

import app.content.PaginatedCollection
import app.model.Actor
import app.model.ReleaseBundle
import app.model.Series
import app.model.SearchDataBundle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import result.Result
import kotlin.coroutines.coroutineContext

internal suspend fun mapSearchErrors(
    localResult: Result<PaginatedCollection<ReleaseBundle>>?,
    remoteResult: Result<PaginatedCollection<Actor>>?,
    fallbackResult: Result<PaginatedCollection<Series>>?
): Result<SearchDataBundle> {
    return try {
        // Checks for cancellation first, so a cancelled coroutine throws before any result is
        // unwrapped or built.
        coroutineContext.ensureActive()
        Result.Success(
            SearchDataBundle(
                releases = localResult?.unwrap { error ->
                    BeatSearchRepository.SearchException(error)
                },
                actors = remoteResult?.unwrap { error ->
                    BeatSearchRepository.SearchException(error)
                },
                series = fallbackResult?.unwrap { error ->
                    BeatSearchRepository.SearchException(error)
                }
            )
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the catch-all below never turns it into a Result.Error.
        throw e
    } catch (e: Throwable) {
        // A null input leaves its bundle field null because of the safe call. A caught
        // SearchException passes on its own error, while any other throwable becomes a generic
        // message with the cause attached.
        if (e is BeatSearchRepository.SearchException) {
            Result.Error(e.error)
        } else {
            Result.Error("Unable to load search results data", e)
        }
    }
}
