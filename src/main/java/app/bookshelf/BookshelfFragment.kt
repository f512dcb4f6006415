/*
 * Shows one bookshelf's releases in a list and lets the user rename the bookshelf, remove releases
 * from it and delete it. The view model supplies the bookshelf data, a flag that drives the
 * progress bar, results and two event streams. bindBookshelf redraws the list, title and toolbar
 * menu on each bookshelf emission. Edit mode lives in the injected edit state handler: it is
 * restored from and saved to the instance bundle, and updateEditMode pushes it to the adapter,
 * name field and menu. saveBookshelf checks the typed name and then fires either sortEvents, shown
 * as an empty-name error, or filterEvents, which leaves edit mode, before committing on the IO
 * dispatcher.
 */
package app.bookshelf

import android.os.Bundle
import android.text.InputType
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import app.autocleared.AutoClearedValue
import app.features.FeatureFlags
import app.lifecycle.observeInLifecycle
import app.livedata.postUnit
import app.presentation.fragment.BaseFragment
import app.presentation.fragment.hideKeyboard
import app.viewbinding.fragmentViewBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.rensavo.databinding.FragmentBookshelfBinding
import app.actiondialog.ActionDialogFragment
import app.listing.DividerItemDecoration
import app.listing.SortingOptionsAdapter
import app.listing.RecyclerViewHelper
import no.rensavo.presentation.common.view.SortingOptionsStateHandler
import no.rensavo.presentation.common.view.setAppBarDraggable
import no.rensavo.presentation.common.view.setOnEditorAction
import app.collection.editable.EditableReleaseAdapter as EditableReleaseCollectionAdapter
import ro.echo.R
import util.format.DateFormatter
import view.clicks.setOnTextChanged
import view.clicks.setVisibleIf
import no.rensavo.presentation.bookshelves.BookshelfViewModel

class BookshelfFragment : BookshelfBaseFragment(R.layout.fragment_bookshelf) {

	private val binding by fragmentViewBinding(FragmentBookshelfBinding::bind)
	internal val viewModel by viewModels<BookshelfViewModel>()

	@Inject
	lateinit var sortingOptionsStateHandler: SortingOptionsStateHandler

	@Inject
	lateinit var featureRouter: FeatureFlags

	@Inject
	lateinit var dateTimeFormatter: DateFormatter

	@Inject
	lateinit var bookshelfEditStateHandler: artist.BookshelfEditStateHandler

	/**
	 * initViews assigns these adapters, and bindBookshelf and updateEditMode read them, so both
	 * depend on initViews having run first.
	 */
	private var concatAdapter: ConcatAdapter by AutoClearedValue(this)
	private var editableReleaseAdapter: EditableReleaseCollectionAdapter by AutoClearedValue(this)
	private var sortingOptionsAdapter: SortingOptionsAdapter by AutoClearedValue(this)

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		sortingOptionsStateHandler.restoreState(savedInstanceState)
		// Both a null bundle on first creation and a missing key leave edit mode off.
		bookshelfEditStateHandler.editMode = savedInstanceState?.getBoolean(BUNDLE_KEY_EDIT_MODE, false) ?: false
	}

	override fun onPause() {
		super.onPause()
		hideKeyboard()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		sortingOptionsStateHandler.saveState(outState)
		outState.putBoolean(BUNDLE_KEY_EDIT_MODE, bookshelfEditStateHandler.editMode)
	}

	override fun onPostViewSetup() {
		// The confirmation dialog opened by navigateToRemoveBookshelfConfirmation answers under
		// this key. The button action it returns gets a BundleLaunchHandler for this fragment so
		// it can apply its positive arguments.
		setFragmentResultListener(REQUEST_KEY_DELETE_BOOKSHELF) { _, result ->
			val buttonAction = result.get("button_action") as ActionDialogFragment.ButtonAction
			buttonAction.applyPositiveArgs(BundleLaunchHandler(this))
		}
	}

	override fun initViews() {
		sortingOptionsAdapter = SortingOptionsAdapter(
			viewModel::switchSortOrder,
			sortingOptionsStateHandler,
			R.menu.release_sorting_menu
		)
		editableReleaseAdapter = EditableReleaseCollectionAdapter(
			dateFormatter = dateTimeFormatter,
			imageLoader = imageLoader,
			showTypeOverlay = featureRouter.ebooksEnabled,
			onReleaseClick = viewModel::navigateToReleaseDetails,
			onDeleteClick = viewModel::removeFromBookshelf
		)
		// With isolation off, the sorting header adapter and the release adapter share one view
		// type space in the RecyclerView.
		concatAdapter = ConcatAdapter(
			ConcatAdapter.Config.Builder()
				.setIsolateViewTypes(false)
				.build(),
			editableReleaseAdapter
		)
		with(binding) {
			toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
			rvBookshelf.apply {
				// With no item animator, the full-range refresh in updateEditMode redraws rows
				// without change animations.
				itemAnimator = null
				adapter = concatAdapter
				addItemDecoration(
					DividerItemDecoration(
						requireContext(),
						R.layout.item_sorting_options
					)
				)
			}
			releaseTypeFilter.setReleaseTypeSelectedListener { filterId ->
				viewModel.savedState.set("filter_type", filterId)
			}
			etBookshelfName.apply {
				inputType =
					InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
				// Turning off horizontal scrolling and allowing unlimited lines makes a long name
				// wrap instead of scrolling sideways.
				setHorizontallyScrolling(false)
				maxLines = Int.MAX_VALUE
			}
			// Each keystroke clears any empty-name error and stores the text in both saved state
			// and updatedName. saveBookshelf later reads updatedName.
			etBookshelfName.setOnTextChanged {
				tilBookshelfName.error = null
				viewModel.savedState.set("updated_name", it)
				viewModel.updatedName.value = it
			}
			etBookshelfName.setOnEditorAction {
				saveBookshelf()
			}
			// Puts the cursor after any restored text.
			etBookshelfName.setSelection(etBookshelfName.length())
		}
	}

	override fun initObservers() {
		observeInLifecycle(viewModel.releasesLive.distinctUntilChanged()) {
			binding.releaseTypeFilter.setFilters(it)
		}
		observeInLifecycle(viewModel.bookshelf, ::bindBookshelf)
		observeInLifecycle(viewModel.canSave, ::bindContentProgress)
		observeInLifecycle(viewModel.resultLiveData, ::showViewError)
		observeInLifecycle(viewModel.sortEvents) {
			// saveBookshelf posts sortEvents for a blank name, so this handler shows the
			// empty-name error under the field.
			binding.tilBookshelfName.error = getString(R.string.tv_empty_bookshelf_name_error_message)
		}
		observeInLifecycle(viewModel.filterEvents) {
			// saveBookshelf posts filterEvents after a non-blank name, so this handler leaves edit
			// mode and refreshes the views.
			bookshelfEditStateHandler.editMode = false
			updateEditMode()
		}
	}

	private fun updateEditMode() {
		editableReleaseAdapter.apply {
			editing = bookshelfEditStateHandler.editMode
			// Notifies the whole current range so every bound row rebinds with the new editing
			// flag.
			notifyItemRangeChanged(0, itemCount)
		}
		binding.tilBookshelfName.isVisible = bookshelfEditStateHandler.editMode
		binding.tvBookshelfTitle.isVisible = !bookshelfEditStateHandler.editMode
		with(binding.toolbar) {
			menu.findItem(R.id.menu_delete_bookshelf).isVisible = !bookshelfEditStateHandler.editMode
			menu.findItem(R.id.menu_edit_bookshelf).isVisible = !bookshelfEditStateHandler.editMode
			menu.findItem(R.id.menu_done).isVisible = bookshelfEditStateHandler.editMode
		}
	}

	private fun saveBookshelf() {
		val name = viewModel.updatedName.value
		val updated = name?.trim()?.toString()
		// For example, "  " trims to "" and gets the error, while " Poems " passes the check.
		if (updated.isNullOrBlank()) {
			viewModel.sortEvents.postUnit()
		} else {
			viewModel.savedState[BUNDLE_KEY_EDIT_MODE] = false
			viewModel.filterEvents.postUnit()
			// The untrimmed name is committed; the trimmed one is only checked for blankness
			viewModel.viewModelScope.launch(Dispatchers.IO) {
				viewModel.commitEditChanges(name)
			}
		}
		// The keyboard is hidden whether or not the name was accepted.
		hideKeyboard()
	}

	private fun bindBookshelf(data: ReleaseGroupBundleViewData) {
		val isEmpty = data.releases.isEmpty()
		updateEditMode()
		binding.placeholderBookshelf.setVisibleIf(isEmpty)
		binding.rvBookshelf.setVisibleIf(!isEmpty)
		with(binding.etBookshelfName) {
			// The field is filled only while empty, so later emissions do not overwrite text being
			// typed. If the user has cleared the field, the next emission fills it again.
			if (text.isNullOrEmpty()) {
				setText(data.name)
			}
		}
		with(binding.appbar) {
			// With an empty list, the app bar cannot be dragged and is forced open.
			setAppBarDraggable(this, !isEmpty)
			if (isEmpty) {
				setExpanded(true, true)
			}
		}
		binding.tvBookshelfTitle.text = data.name
		// The listener is replaced on every emission so the delete dialog always uses the latest
		// bookshelf name.
		binding.toolbar.setOnMenuItemClickListener {
			when (it.itemId) {
				R.id.menu_delete_bookshelf -> {
					viewModel.navigateToRemoveBookshelfConfirmation(
						data.name,
						REQUEST_KEY_DELETE_BOOKSHELF
					)
				}
				R.id.menu_edit_bookshelf -> {
					viewModel.savedState[BUNDLE_KEY_EDIT_MODE] = true
					bookshelfEditStateHandler.editMode = true
					updateEditMode()
				}
				R.id.menu_done -> {
					saveBookshelf()
				}
			}
			// Returning true marks every click as handled, including ids not listed above.
			true
		}
		// The sorting header is dropped for an empty list and otherwise inserted at position 0,
		// ahead of the releases.
		if (isEmpty) {
			concatAdapter.removeAdapter(sortingOptionsAdapter)
		} else {
			RecyclerViewHelper.addAdapter(concatAdapter, sortingOptionsAdapter, 0)
		}
		editableReleaseAdapter.submitList(data.releases)
	}

	private fun bindContentProgress(visible: Boolean) {
		with(binding) {
			pbDataLoading.isVisible = visible
			// While progress shows, the bookshelf action group in the menu is disabled.
			toolbar.menu.setGroupEnabled(R.id.menu_group_bookshelf_actions, !visible)
		}
	}

	/** Asks to confirm deleting the bookshelf [name]; the answer comes back under [requestKey]. */
	private fun BookshelfViewModel.navigateToRemoveBookshelfConfirmation(name: String, requestKey: String) {
		ActionDialogFragment.Builder(requireContext()).apply {
			setTitle(R.string.tv_remove_bookshelf_title)
			message = getString(R.string.tv_remove_bookshelf_message, name)
			setPositiveButtonText(R.string.bt_delete)
			setNegativeButtonText(R.string.bt_cancel)
		}.show(parentFragmentManager, requestKey)
	}

	companion object {
		/**
		 * The same key is used in the instance bundle and in viewModel.savedState.
		 */
		private const val BUNDLE_KEY_EDIT_MODE = "in_edit_mode"

		const val REQUEST_KEY_DELETE_BOOKSHELF = "delete_bookshelf"
	}
}
