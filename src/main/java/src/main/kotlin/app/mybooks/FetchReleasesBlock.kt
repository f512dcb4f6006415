package app.mybooks

import app.release.ReleaseListKey
import result.Result
import f.l
import k.a
import rg.b
import rg.i0_2

class FetchReleasesBlock(
    private val repository: MyBooksInteractor,
    private val queryList: Array<ReleaseListKey>,
) {
    /**
     * Starts one request per key in queryList; an empty array starts none.
     */
    suspend operator fun invoke(scope: i0_2): List<Result<Unit>> {
        val userArg = repository.sessionProvider.userIdFlow().l()

        // Every list is fetched concurrently for the same user.
        val requestList = queryList.map { query ->
            scope.b {
                // Reaches through the interactor to its ReleaseApi.
                repository.repository.fetchByContextType(
                    key = query,
                    userName = userArg,
                )
            }
        }

        return requestList.a()
    }
}
