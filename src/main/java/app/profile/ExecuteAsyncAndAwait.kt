package app.profile

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Executes suspend [blocks] asynchronously and awaits until all complete
 */
suspend fun executeAsyncAndAwait(vararg blocks: suspend () -> Any?) =
    coroutineScope {
        // All blocks start at once and results come back in argument order. The first failure
        // cancels the rest and is rethrown.
        blocks
            .map { block -> async { block() } }
            .awaitAll()
    }
