/*
 * Callable reference to the fragment's zero-argument onDownloadClick method: invoking it casts the
 * stored receiver to ReleaseDetailsFragment2 and calls download on its view model.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReference

/**
* invoke(),
* from ReleaseDetailsFragment2
*/
class OnDownloadClickFunction(receiver: Any?) : FunctionReference(
    /* arity = */ 0,
    /* receiver = */ receiver,
    /* owner = */ ReleaseDetailsFragment2::class.java,
    /* name = */ "onDownloadClick",
    /* signature = */ "onDownloadClick()V",
    /* flags = */ 0
), () -> Any? {
    override fun invoke() {
        val self = receiver as ReleaseDetailsFragment2

        self.viewModel.download()
        return
    }
}
