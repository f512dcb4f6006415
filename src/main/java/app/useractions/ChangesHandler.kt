/*
 * Pulls user changes for an id and applies them locally. fetchChanges first resolves the base
 * change id through BaseChangeIdProvider, then runs the remote fetch through the dispatcher of
 * appScope with a mapper that takes response.changes. Only a successful list reaches
 * handleChanges, which applies each change through ChangeHandlingCoroutine and then stores the
 * highest change id as the new base. An Error from the id lookup or the fetch is logged, and
 * fetchChanges returns without rethrowing it.
 */
package app.useractions

import app.data.UserBaseChangeIdEntity
import logging.logDebug
import logging.logError
import app.releasegroup.ReleaseGroupLocalDataSource
import api2.ApiCallExecutor
import kotlinx.coroutines.coroutineScope
import bookmark.BookmarkLocalDataSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import no.rensavo.data.common.model.dto.ChangeDto
import rating.RatingLocalDataSource
import app.release2.ReleaseLocalDataSource
import result.Result
import api2.MoshiHolder

class ChangesHandler(
    internal val remoteChanges: ReleaseLocalDataSource,
    private val appScope: UserActionsRemoteDataSource,
    private val localChanges: UserActionsLocalDataSource,
    internal val releaseStore: BookmarkLocalDataSource,
    internal val bookmarkStore: RatingLocalDataSource,
    internal val wishlistStore: ReleaseGroupLocalDataSource,
    private val changeIdProvider: BaseChangeIdProvider,
    internal val preferences: MoshiHolder
) {
    suspend fun fetchChanges(releaseId: String) {
        logDebug(FetchChangesLog)

        // If the id lookup fails, its Error becomes the result, so no fetch is made and the Error
        // is logged below.
        val result = changeIdProvider(releaseId).let { changeId ->
            if (changeId is Result.Success) {
                appScope.dispatcher.execute(
                    { response -> response.changes },
                    { FetchUserChangesContinuation(appScope, releaseId, changeId.data.value)() })
                    .also { changes ->
                        if (changes is Result.Success) handleChanges(releaseId, changes.data)
                    }
            } else {
                changeId
            }
        }

        if (result is Result.Error) logError(result.error, messageSupplier = FetchChangesFailedLog)
    }

    suspend fun handleChanges(releaseId: String, changes: List<ChangeDto>) {
        logDebug(HandleChangesLog)

        // The early return also keeps maxOf from throwing on an empty list and leaves the stored
        // base id unchanged.
        if (changes.isEmpty()) {
            logDebug(SkipPersistLog)
            return
        }

        // Each change's handler runs with the given id in its own async job, and awaitAll returns
        // only after every job is done, so the base id below is written only after all changes are
        // applied.
        changes.map {
            withContext(coroutineContext) {
                async { handleChange(it).getOrNull()?.let { changeHandler -> changeHandler(releaseId) } }
            }
        }.awaitAll()

        // The largest change id becomes the stored base for this id; for example, ids 5, 9 and 7
        // store 9.
        localChanges.userChangeDao.insertAction(
            UserBaseChangeIdEntity(
                changeId = changes.maxOf { it.id },
                userId = releaseId
            )
        )
    }

    /**
     * The handler of one change: called with the user's id, it applies the change through
     * ChangeHandlingCoroutine and returns when the change is stored.
     */
    private fun handleChange(change: ChangeDto): kotlin.Result<suspend (String) -> Unit> = kotlin.Result.success { userId ->
        coroutineScope { with(ChangeHandlingCoroutine(change, this@ChangesHandler, userId)) { handleChange() }.await() }
    }

    private object FetchChangesLog : Function0<String> {
        override fun invoke(): String = "Fetching user changes"
    }

    private object FetchChangesFailedLog : Function0<String> {
        override fun invoke(): String = "Unable to fetch changes"
    }

    private object HandleChangesLog : Function0<String> {
        override fun invoke(): String = "Handling user changes"
    }

    private object SkipPersistLog : Function0<String> {
        override fun invoke(): String = "Skipping user changes persisting. There are no changes"
    }
}
