/*
 * A bottom sheet dialog shows a release's cover, title and authors above a list of share targets.
 * bindViews wires the list adapter to the view model's share function. setupViews reads that
 * adapter, so bindViews has to run first. After a share the dialog reports an empty fragment
 * result and closes, a navigation event also closes it, and network or generic errors show a
 * snackbar.
 */
package app.sharing.share

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.autocleared.autoClearedValue
import app.listing.SimpleDividerDecoration
import app.model.ReleaseBundle
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.rensavo.databinding.DialogFragmentShareReleaseBinding
import errors.ViewError
import ro.echo.R
import view.clicks.fadeIn
import view.clicks.fadeOut
import app.actiondialog.BaseActionDialogFragment
import app.lifecycle.observeInLifecycle
import no.rensavo.presentation.sharing.ShareReleaseViewModel

class ShareReleaseDialog : HiltShareReleaseDialog() {

    override val layoutId = R.layout.dialog_fragment_share_release

    val viewModel: ShareReleaseViewModel by viewModels()

    private val binding by fragmentViewBinding(DialogFragmentShareReleaseBinding::bind)

    private var shareReleaseAdapter: SectionShareAdapter by autoClearedValue()

    override fun bindViews() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        // A tapped row goes straight to the view model's share, whose outcome comes back through
        // shareEvent.
        shareReleaseAdapter = SectionShareAdapter(viewModel::share)
        binding.rvShare.adapter = shareReleaseAdapter
        binding.rvShare.addItemDecoration(
            SimpleDividerDecoration(requireContext())
        )
    }

    override fun setupViews() = with(viewModel) {
        observeInLifecycle(releaseData, ::bindRelease)
        observeInLifecycle(items, shareReleaseAdapter::submitList)
        observeInLifecycle(isLoading, ::bindContentProgress)
        observeInLifecycle(shareEvent) {
            // The bundle is empty, so a listener keyed on TAG learns only that a share happened.
            setFragmentResult(TAG, Bundle.EMPTY)
            dismiss()
        }
        observeInLifecycle(navigateEvent) { dismiss() }
        observeInLifecycle(resultLiveData, ::handleErrorEvent)
    }

    private fun bindRelease(release: ReleaseBundle) = with(binding) {
        imageLoader.loadReleaseCover(ivReleaseCover.ivCover, release.release.cover)
        tvReleaseTitle.text = release.release.title
        tvReleaseAuthor.setElementsText(release.authors) { name }
    }

    private fun bindContentProgress(isLoading: Boolean) = with(binding) {
        if (isLoading) pbContent.fadeIn() else pbContent.fadeOut()
    }

    private fun handleErrorEvent(error: ViewError) {
        // Only the two listed error kinds produce a message; every other kind is ignored.
        when (error) {
            ViewError.NETWORK_FAILURE -> showSnackbar(R.string.msg_error_connection)
            ViewError.GENERIC -> showSnackbar(R.string.msg_error_generic)
            else -> Unit
        }
    }

    companion object {
        /**
         * The fully qualified class name serves as the fragment result key.
         */
        val TAG: String = ShareReleaseDialog::class.java.name
    }
}
