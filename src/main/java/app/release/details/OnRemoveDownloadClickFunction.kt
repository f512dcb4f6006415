/*
 * Callable reference to the fragment's onRemoveDownloadClick method: invoking it puts the current
 * release title from the view model's releaseLive into messageState.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReference

/**
* invoke(),
* from ReleaseDetailsFragment2
*/
class OnRemoveDownloadClickFunction(receiver: Any?) : FunctionReference(
    /* arity = */ 0,
    /* receiver = */ receiver,
    /* owner = */ ReleaseDetailsFragment2::class.java,
    /* name = */ "onRemoveDownloadClick",
    /* signature = */ "onRemoveDownloadClick()V",
    /* flags = */ 0
), () -> Any? {
    override fun invoke() {
        val self = receiver as ReleaseDetailsFragment2

        self.viewModel.run {
            // Without a current value, bundle, release or title, messageState is set to null.
            messageState.value = releaseLive.value?.releaseBundle?.release?.title
        }

        return
    }
}
