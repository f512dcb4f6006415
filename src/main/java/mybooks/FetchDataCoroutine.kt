/*
 * Wraps a MyBooksSectionedViewModel as a suspend function of a CoroutineScope, so a caller can
 * pass it the scope in which six model loads are started as async children.
 */
package mybooks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import no.rensavo.presentation.mybooks.MyBooksSectionedViewModel

class FetchDataCoroutine(
    val model: MyBooksSectionedViewModel,
) : suspend (CoroutineScope) -> Unit {
    // Loads all sections in parallel and waits until every one has finished.
    override suspend fun invoke(scope: CoroutineScope) {
        // awaitAll resumes only after all six deferreds complete and throws as soon as any one of
        // them fails.
        awaitAll(
            scope.async { model.loadNotifications() },
            scope.async { model.refreshBookshelf() },
            scope.async { model.fetchRecentReleases() },
            scope.async { model.loadSubscriptions() },
            scope.async { model.syncBookmarks() },
            scope.async { model.loadPageContent() },
        )
    }
}
