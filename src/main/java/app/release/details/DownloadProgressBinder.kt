/*
 * Forwards an integer download progress to the fragment's download view, as a one-argument
 * function reference bound to bindDownloadProgress.
 */
package app.release.details

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DownloadProgressBinder(
    receiver: ReleaseDetailsFragment,
) : FunctionReferenceImpl(
    1,
    receiver,
    ReleaseDetailsFragment::class.java,
    "bindDownloadProgress",
    "bindDownloadProgress(I)V",
    0
),
    (Int) -> Any? {
    override fun invoke(progress: Int) {
        (receiver as ReleaseDetailsFragment).binding.contentBinding.downloadView.downloadProgress = (
            progress
        )
    }
}
