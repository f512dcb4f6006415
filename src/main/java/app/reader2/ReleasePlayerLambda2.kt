/*
 * Bundle callback: turns sync off in the settings store, then asks the view model's router to go
 * back.
 */
package app.reader2

import android.os.Bundle

internal class ReleasePlayerLambda2(
    private val fragment: ReaderFragment,
) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        val viewModel = fragment.viewModel
        viewModel.readerSettings.settingsStore.setSyncEnabled(false)
        viewModel.router.navigateBack()
    }
}
