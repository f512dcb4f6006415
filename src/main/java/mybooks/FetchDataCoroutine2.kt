package mybooks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import no.rensavo.presentation.mybooks.MyBooksExpandedViewModel

// Loads all parts of the screen concurrently and waits for every one of them
suspend fun CoroutineScope.fetchDataCoroutine2(model: MyBooksExpandedViewModel) {
    // The four loads run with no order between them. If one fails, awaitAll throws and the failure
    // cancels the enclosing scope.
    awaitAll(
        async {
            model.clearHistory()
        },
        async {
            model.fetchRecentReleases()
        },
        async {
            model.loadBooks()
        },
        async {
            model.syncBooks()
        }
    )
}
