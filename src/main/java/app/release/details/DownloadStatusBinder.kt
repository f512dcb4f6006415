/*
 * Pushes a download status into the fragment's download view, as a one-argument function bound to
 * the fragment's bindDownloadStatus.
 */
package app.release.details

import app.model.DownloadStatus
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DownloadStatusBinder(
    receiver: ReleaseDetailsFragment,
) : FunctionReferenceImpl(
    1,
    receiver,
    ReleaseDetailsFragment::class.java,
    "bindDownloadStatus",
    "bindDownloadStatus(Lno/rensavo/core/common/model/ReleaseDownloadStatus;)V",
    0
),
    (DownloadStatus?) -> Any? {
    override fun invoke(status: DownloadStatus?) {
        val fragment = receiver as ReleaseDetailsFragment
        // A null status is skipped, so the view keeps whatever status it was last given.
        if (status != null) {
            fragment.binding.contentBinding.downloadView.downloadStatus = status
        }
    }
}
