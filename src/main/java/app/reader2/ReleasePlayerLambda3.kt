/*
 * Bundle callback that switches sync off first and afterwards navigates back via the view model's
 * router.
 */
package app.reader2

import android.os.Bundle

internal class ReleasePlayerLambda3(
    private val fragment: ReaderFragment,
) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        val viewModel = fragment.viewModel
        viewModel.readerSettings.settingsStore.setSyncEnabled(false)
        viewModel.router.navigateBack()
    }
}
