/*
 * Callable reference to the fragment's onCancelDownloadClick method: invoking it copies the
 * current release title from the view model's releaseLive into titleState.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReference

/**
* invoke(),
* from ReleaseDetailsFragment2
*/
class OnCancelDownloadClickFunction(receiver: Any?) : FunctionReference(
    /* arity = */ 0,
    /* receiver = */ receiver,
    /* owner = */ ReleaseDetailsFragment2::class.java,
    /* name = */ "onCancelDownloadClick",
    /* signature = */ "onCancelDownloadClick()V",
    /* flags = */ 0
), () -> Any? {
    override fun invoke() {
        val self = receiver as ReleaseDetailsFragment2

        self.viewModel.run {
            // If any link in the chain is null, titleState is set to null.
            titleState.value = releaseLive.value?.releaseBundle?.release?.title
        }

        return
    }
}
