package app.reader2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.actiondialog.ActionDialogFragment
import app.fragment.setFragmentResultListener
import app.lifecycle.observeInLifecycle
import app.presentation.fragment.showGuestLoginDialog
import app.presentation.fragment.showOfflineAccessError
import app.presentation.fragment.showOnlineAccessError
import app.presentation.fragment.showStreamOnlyOnWifiDialog
import app.reader.theme.ReaderThemeDialogFragment
import app.sections.ReaderContentDialogFragment
import androidx.core.os.bundleOf
import app.viewbinding.fragmentViewBinding
import com.google.android.material.slider.Slider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.presentation.reader.ReaderViewModel
import ro.echo.R
import kotlin.math.roundToInt

/**
 * The e-book reader screen (layout fragment_reader): the reading engine's view, a page slider with
 * its percentage and the chapter title in the toolbar. The view model's item configuration is
 * handed to the engine; its access and network events show the matching dialogs, whose results
 * come back to the listeners of this package.
 */
class ReaderFragment : BaseReaderFragment() {

    internal val viewModel: ReaderViewModel by viewModels()

    internal val binding by fragmentViewBinding(FragmentReaderBinding::bind)

    /** A ratio of 0.25 reads "25 %". */
    internal fun formatProgress(ratio: Float): String =
        getString(R.string.percent_template, (ratio * 100).roundToInt())

    override fun onPostViewSetup() {
        onPositive(STREAM_ONLY_ON_WIFI_DIALOG, BundleLaunchLambda(this), ReleasePlayerLambda(this))
        onPositive(OFFLINE_ACCESS_ERROR_DIALOG, ReleasePlayerLambda2(this))
        onPositive(ONLINE_ACCESS_ERROR_DIALOG, ReleasePlayerLambda3(this))
        onPositive(DOWNLOAD_ONLY_ON_WIFI_DIALOG, ReaderLaunchLambda(this))
        onPositive(CANCEL_DOWNLOAD_DIALOG, CancelAndLaunchLambda(this))
        onPositive(REMOVE_DOWNLOAD_DIALOG, RemoveDownloadLambda(this))
        // The contents sheet answers with the selector of the chosen section or bookmark.
        setFragmentResultListener(CONTENTS_DIALOG) { _, result ->
            result.getString("selector")?.let { binding.readerView.navigateTo(it) }
        }
    }

    /** The positive button runs [positive]; any other button, when given, runs [otherwise]. */
    private fun onPositive(tag: String, positive: (Bundle) -> Unit, otherwise: ((Bundle) -> Unit)? = null) {
        setFragmentResultListener(tag) { _, result ->
            val action = result.get(BUTTON_ACTION_KEY) as ActionDialogFragment.ButtonAction
            if (action is ActionDialogFragment.ButtonAction.Positive) {
                positive(action.args ?: Bundle.EMPTY)
            } else {
                otherwise?.invoke(action.args ?: Bundle.EMPTY)
            }
        }
    }

    override fun initViews() = binding.run {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        btContents.setOnClickListener {
            ReaderContentDialogFragment().apply { arguments = bundleOf("release_id" to viewModel.releaseId) }
                .show(parentFragmentManager, CONTENTS_DIALOG)
        }
        // The theme sheet: palette, font, line spacing and font size of the reader.
        btTheme.setOnClickListener { ReaderThemeDialogFragment().show(parentFragmentManager, ReaderThemeDialogFragment.CLASS_NAME) }
        slider.addOnChangeListener(SliderChangeListener(this@ReaderFragment))
        slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) = Unit

            override fun onStopTrackingTouch(slider: Slider) {
                readerView.goToPage(slider.value.toInt())
            }
        })
    }

    override fun initObservers() {
        observeInLifecycle(viewModel.itemConfig) { config ->
            binding.readerView.openReaderItem(config.item, config.progress?.selector, config.decryptorFactory, false)
        }
        // The reader draws with the chosen theme: colours, font, font scale, spacing and margins.
        observeInLifecycle(viewModel.theme) { data -> data?.let { binding.readerView.setTheme(it.theme) } }
        observeInLifecycle(viewModel.loadingState) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
        observeInLifecycle(viewModel.progressViewData) { page ->
            binding.slider.valueTo = maxOf(page.totalPages, 1f)
            binding.slider.value = page.currentPageIndex.coerceIn(0f, binding.slider.valueTo)
            binding.progressText.text = formatProgress(page.progress)
        }
        observeInLifecycle(viewModel.tocTitle) { title -> binding.toolbar.title = title }
        observeInLifecycle(viewModel.meteredEvent) { showStreamOnlyOnWifiDialog(STREAM_ONLY_ON_WIFI_DIALOG) }
        observeInLifecycle(viewModel.offlineEvent) { showOfflineAccessError(false) }
        observeInLifecycle(viewModel.onlineEvent) { showOnlineAccessError(false) }
        observeInLifecycle(viewModel.managedRoleSignal) {
            ActionDialogFragment.Builder(requireContext()).apply {
                setTitle(R.string.tv_warning_title)
                setMessage(R.string.tv_download_on_wifi_warning_subtitle)
                setPositiveButtonText(R.string.bt_yes)
                setNegativeButtonText(R.string.bt_no)
            }.show(parentFragmentManager, DOWNLOAD_ONLY_ON_WIFI_DIALOG)
        }
        observeInLifecycle(viewModel.userRoleSignal) { showGuestLoginDialog(null) }
        // A failed load (no connection, say) shows its message, as the app's other screens do.
        observeInLifecycle(viewModel.resultLiveData, ::showViewError)
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadRelease(null) }
    }

    override fun onDestroyView() {
        binding.readerView.destroy()
        super.onDestroyView()
    }

    companion object {
        private const val BUTTON_ACTION_KEY = "button_action"
        private const val STREAM_ONLY_ON_WIFI_DIALOG = "stream_only_on_wifi_dialog"
        private const val OFFLINE_ACCESS_ERROR_DIALOG = "offline_access_error_dialog"
        private const val ONLINE_ACCESS_ERROR_DIALOG = "online_access_error_dialog"
        private const val DOWNLOAD_ONLY_ON_WIFI_DIALOG = "download_only_on_wifi_dialog"
        private const val CANCEL_DOWNLOAD_DIALOG = "cancel_download_warning_dialog"
        private const val REMOVE_DOWNLOAD_DIALOG = "remove_download_dialog"
        private val CONTENTS_DIALOG = ReaderContentDialogFragment::class.java.name
    }
}
