/*
 * Bundle callback that disables sync in the settings store, then navigates back through the
 * router.
 */
package app.reader2

import android.os.Bundle

internal class ReleasePlayerLambda(
    private val fragment: ReaderFragment,
) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        val viewModel = fragment.viewModel
        viewModel.readerSettings.settingsStore.setSyncEnabled(false)
        viewModel.router.navigateBack()
    }
}
