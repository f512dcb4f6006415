package mybooks

import kotlinx.coroutines.CoroutineScope

/**
 * The positive answer of the stream-only-on-Wi-Fi dialog on the expanded My Books screen: the
 * release is played after all, with the Wi-Fi-only setting switched off.
 */
class ConfirmStreamOnMeteredNetworkJob(
    private val viewModel: BaseMyBooksViewModel,
    private val releaseId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.confirmStreamOnMeteredNetwork(releaseId)
    }
}
