/*
 * Hosts the details screen for a release that may have audiobook and e-book alternates. Each
 * release id gets its own ReleaseDetailsFragment2 child, tagged with that id, and only one child
 * is shown at a time. Choosing a tab writes the matching alternate's id into the view model's
 * saved state. Each value from releaseIdLive then switches the visible child and becomes the id
 * used for sharing and for fetch. The tabs are built from the alternates list only while the tab
 * layout is not visible.
 */
package app.release.details

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.content3.ReleaseAlternateInfoViewData
import app.lifecycle.observeInLifecycle
import app.features.FeatureFlags
import app.livedata.combineTwo
import app.model.ReleaseType
import app.sharing.share.ShareReleaseDialog
import app.viewbinding.fragmentViewBinding
import app.presentation.fragment.requireArgument
import tabs.TabCallbacks
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf
import view.clicks.fadeIn
import javax.inject.Inject
import no.rensavo.databinding.FragmentReleaseDetailsContainerBinding
import no.rensavo.presentation.release.details.ReleaseDetailsContainerViewModel
import ro.echo.R

class ReleaseDetailsContainerFragment2 : ReleaseDetailsContainerFragment() {

    //  region ViewModel

    val viewModel by viewModels<ReleaseDetailsContainerViewModel>()

    //  endregion

    //  region View Bindings

    private val binding by fragmentViewBinding(FragmentReleaseDetailsContainerBinding::bind)

    //  endregion

    //  region Fields

    private val releaseIdArgument by lazy {
        requireArgument<String>("release_id")
    }

    /**
     * Stays null until releaseIdLive first emits. Until then fetch falls back to the argument and
     * share clicks do nothing.
     */
    private var selectedReleaseId: String? = null

    /**
     * Returns the id of the child currently selected, or the id this screen was opened with if
     * none has been selected yet.
     */
    override fun fetch(): String {
        return selectedReleaseId ?: releaseIdArgument
    }

    @Inject lateinit var featureRouter: FeatureFlags

    //  endregion

    //  region Overridden methods

    override fun onPostViewSetup() {
        // Reacts to any result posted under the dialog's tag and ignores the bundle's contents.
        setFragmentResultListener(ShareReleaseDialog.TAG) { _, _ ->
            showMessage(R.string.msg_share_text_copied)
        }
    }

    override fun initViews() {
        // The share button is made visible and given a click handler only when sharing is enabled.
        // Otherwise it is left as the layout defines it.
        if (featureRouter.sharingEnabled) {
            binding.btShare.setVisibleIf(true)
            with(binding.btShare) {
                setOnDebouncedClick {
                    // Shares the id of the release currently shown, which can differ from the
                    // opening argument after a tab switch.
                    selectedReleaseId?.let { releaseId ->
                        ShareReleaseDialog()
                            .apply { arguments = bundleOf("release_id" to releaseId) }
                            .show(parentFragmentManager, ShareReleaseDialog.TAG)
                    }
                }
            }
        }
        binding.btBack.setOnClickListener {
            // Goes through the activity's back dispatcher so that any registered back callbacks
            // run before the default handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initObservers() {
        // Re-runs bindReleaseAlternates whenever the combination of the id and the alternates
        // emits.
        observeInLifecycle(
            viewModel.releaseIdLive.combineTwo(viewModel.alternateInfo, MarkSelectedReleasesFunction)
        ) {
            bindReleaseAlternates(it)
        }
        observeInLifecycle(viewModel.releaseIdLive) {
            handleSelectedReleaseId(it)
        }
        observeInLifecycle(viewModel.resultLiveData) {
            showViewError(it)
        }
    }

    private fun bindReleaseAlternates(
        appButtons: List<ReleaseAlternateInfoViewData>
    ) {
        // An empty list leaves the tab layout untouched.
        if (appButtons.isEmpty()) {
            return
        }
        // The tabs and the listener are added only while the layout is not visible, which guards
        // against adding them again on later emissions.
        binding.tabLayoutReleaseType
            .takeIf { it.visibility != View.VISIBLE }
            ?.let {
                // Tab positions are mapped back through releaseTypes, so the tabs are added in
                // that array's order.
                addTabForType(appButtons, ReleaseType.AUDIO_BOOK)
                addTabForType(appButtons, ReleaseType.E_BOOK)
                it.fadeIn()
                // The listener is attached after the tabs are added, so the initial selection made
                // by addTab does not trigger it.
                it.addOnTabSelectedListener(tabListener)
            }
    }

    //  endregion

    //  region References

    private val tabListener by lazy {
        // Maps the tab position to a type (position 1 gives E_BOOK), finds the alternate of that
        // type and stores its id under "release_id". If there is no alternates list or no matching
        // entry, nothing changes.
        TabCallbacks(
            selectedAction = { tab ->
                val releaseType = releaseTypes[tab.position]
                viewModel.alternateInfo.value
                    ?.find { it.releaseType == releaseType }
                    ?.releaseId?.let {
                        viewModel.savedStateHandle["release_id"] = it
                    }
            }
        )
    }

    //  endregion

    //  region Functions

    /**
     * Hides the visible child fragment and shows the one tagged with [selectedReleaseId],
     * adding it first if it does not exist yet.
     */
    private fun handleSelectedReleaseId(selectedReleaseId: String) {
        this.selectedReleaseId = selectedReleaseId
        // Picks the first child that is not hidden. There is none on the first call.
        val active = childFragmentManager.fragments.find { !it.isHidden }
        val dest = childFragmentManager.findFragmentByTag(selectedReleaseId)
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The new child is tagged with its release id, so selecting that id again reuses it
        // instead of creating another one.
        if (dest == null) {
            val newFr = ReleaseDetailsFragment2().apply {
                arguments = bundleOf("release_id" to selectedReleaseId)
            }
            fragmentTransaction.add(R.id.container_release_details, newFr, selectedReleaseId)
        }
        // When the same id is selected again, active and dest are the same fragment, and the show
        // that follows in this transaction keeps it visible.
        active?.let(fragmentTransaction::hide)
        dest?.let { fragmentTransaction.show(it) }
        fragmentTransaction.commit()
    }

    private fun addTabForType(appButtons: List<ReleaseAlternateInfoViewData>, releaseType: ReleaseType) {
        // If no alternate of this type exists, no tab is added.
        val bt = appButtons.find { it.releaseType == releaseType } ?: return
        binding.tabLayoutReleaseType.run {
            val tab = newTab().apply {
                // Any type other than AUDIO_BOOK gets the e-book title.
                setText(
                    if (releaseType == ReleaseType.AUDIO_BOOK) R.string.tab_audiobook_title
                    else R.string.tab_ebook_title
                )
            }
            // The alternate's selected flag decides which tab starts out selected.
            addTab(tab, bt.selected)
        }
    }

    //  endregion

    companion object {

        //  region Private fields

        private val releaseTypes = arrayOf(ReleaseType.AUDIO_BOOK, ReleaseType.E_BOOK)

        //  endregion

    }
}
