/*
 * Fetches several release lists for the current user at once and returns one result per list, in
 * the order of queryList. The user id is read once, before any request starts. Each list key then
 * gets its own async job in the caller's scope.
 */
package app.mybooks

import app.release.ReleaseListKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import result.Result

class FetchReleasesBlock(
    private val repository: MyBooksInteractor,
    private val queryList: Array<ReleaseListKey>,
) : suspend (CoroutineScope) -> List<Result<Unit>> {
    override suspend operator fun invoke(scope: CoroutineScope): List<Result<Unit>> {
        // Suspends until the session flow emits its first user id.
        val userArg = repository.sessionProvider.userIdFlow().first()

        // Every list is fetched concurrently for the same user.
        val requestList = queryList.map { query ->
            scope.async {
                repository.repository.fetchByContextType(
                    key = query,
                    userName = userArg,
                )
            }
        }

        // The results keep queryList order. If any job throws, awaitAll fails with that exception.
        return requestList.awaitAll()
    }
}
