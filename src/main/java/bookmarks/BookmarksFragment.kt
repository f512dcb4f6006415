/*
 * Shows a release's bookmarks in a list, plays or opens one in the reader when picked, and deletes
 * them in edit mode. initViews builds the adapter from the injected formatters and the fragment's
 * select and delete methods. bindBookmarks uses that adapter, so initViews must run before it.
 * initObservers ties view-model streams to the list, the spinner, errors, access dialogs and the
 * stream-only-on-wifi dialog. That dialog takes a round trip: the view model emits a bookmark id,
 * the dialog carries it in its args, and the result listener reads it back to launch the confirm
 * action on Dispatchers.IO.
 */
package bookmarks

import actor.ClickDispatcher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.actiondialog.ActionDialogFragment
import app.content3.ReaderInitialPosition
import app.listing.SimpleDividerDecoration
import app.model.Bookmark
import app.model.Position2 as BookmarkPosition
import app.navigation5.LazyScreenFactory
import app.presentation.fragment.showOfflineAccessError
import app.presentation.fragment.showOnlineAccessError
import app.presentation.fragment.showStreamOnlyOnWifiDialog
import app.ui.binding.FragmentBookmarksBinding
import app.viewbinding.fragmentViewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.autocleared.autoCleared
import errors.ViewError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.observeInLifecycle
import no.rensavo.presentation.bookmark.BookmarksViewModel
import no.rensavo.presentation.common.view.setAppBarDraggable
import no.rensavo.presentation.common.view.setVisibleAnimated
import app.release.ReleaseDirection as ReaderScreenFactory
import ro.echo.R
import util.format.DateFormatter
import util.format.TimeFormatter
import view.clicks.setVisibleIf

@AndroidEntryPoint
class BookmarksFragment : HiltBookmarksFragment() {

    @Inject
    lateinit var durationFormatter: TimeFormatter

    @Inject
    lateinit var dateTimeFormatter: DateFormatter

    companion object

    private val binding by fragmentViewBinding(FragmentBookmarksBinding::bind)

    val viewModel by viewModels<BookmarksViewModel>()

    private var bookmarksAdapter: BookmarksAdapter by autoCleared()

    override fun onPostViewSetup() {
        // The dialog's button action receives the bookmark id passed in as extras.
        setFragmentResultListener("stream_only_on_wifi_dialog") { _, result ->
            val buttonAction = result.get("button_action") as ActionDialogFragment.ButtonAction
            // The extras here may be null; requireNotNull fails at once if the dialog returned
            // without a bookmark_id, rather than confirming for no bookmark.
            buttonAction.applyPositiveArgs {
                val bookmarkId = requireNotNull(this?.getString("bookmark_id"))
                with(viewModel) {
                    viewModelScope.launch(Dispatchers.IO) {
                        ConfirmStreamOnMeteredNetworkAction(viewModel, bookmarkId).run()
                    }
                }
            }
        }
    }

    override fun initViews() {
        bookmarksAdapter = BookmarksAdapter(durationFormatter, dateTimeFormatter, this::onBookmarkSelected, this::deleteBookmark)
        with(binding) {
            toolbarBookmarks.setNavigationOnClickListener(ClickDispatcher(1, this@BookmarksFragment))
            toolbarBookmarks.title = arguments?.getString("release_title")
            // Turning edit mode on or off swaps the label and shows or hides the delete control on
            // each row.
            cbBookmarksEdit.setOnCheckedChangeListener { _, isChecked ->
                cbBookmarksEdit.setText(
                    if (isChecked) {
                        R.string.tv_done_editing_bookmarks
                    } else {
                        R.string.tv_edit_bookmarks
                    }
                )
                bookmarksAdapter.showDelete = isChecked
                // Rows already on screen keep their old binding until rebound, so the whole range
                // is refreshed; with 5 items this rebinds positions 0 to 4.
                bookmarksAdapter.notifyItemRangeChanged(0, bookmarksAdapter.itemCount, null)
            }
            rvBookmarks.adapter = bookmarksAdapter
            rvBookmarks.addItemDecoration(SimpleDividerDecoration(requireContext()))
        }
    }

    override fun initObservers() {
        observeInLifecycle(viewModel.bookmarks, ::bindBookmarks)
        observeInLifecycle(viewModel.resultLiveData, ::handleErrorEvent)
        observeInLifecycle(viewModel.isLoading, ::bindLoadingState)
        // Each value on this stream is a bookmark id, which becomes the dialog's bookmark_id
        // argument.
        observeInLifecycle(viewModel.searchQuery, ::showStreamOnlyOnWifiDialog)
        observeInLifecycle(viewModel.warningEvent) { showOfflineAccessError(isCancelable = true) }
        observeInLifecycle(viewModel.confirmEvent) { showOnlineAccessError(isCancelable = true) }
    }

    private fun onBookmarkSelected(bookmark: Bookmark) {
        with(viewModel) {
            // Playback positions start playback through the view model, reader positions open the
            // reader, and a bookmark with no position is ignored.
            when (val position = bookmark.position) {
                is BookmarkPosition.PlaybackPosition -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        PlayFromBookmarkAction(viewModel, bookmark).run()
                    }
                }

                is BookmarkPosition.ReaderPosition -> {
                    // The release id comes from the view model, while the selector and ratio come
                    // from the bookmark, so the reader opens at the saved spot.
                    router.navigateTo(
                        LazyScreenFactory(
                            factoryCreator = ReaderScreenFactory(
                                releaseId = this.releaseId,
                                initialPosition = ReaderInitialPosition(position.readerPositionSelector, position.readerPositionRatio)
                            )
                        )
                    )
                }

                null -> {}
            }
        }
    }

    private fun deleteBookmark(bookmarkId: String) {
        with(viewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                DeleteBookmarkAction(viewModel, bookmarkId).run()
            }
        }
    }

    /**
     * Switches between the placeholder and the list, and resets the header for an empty list.
     */
    private fun bindBookmarks(bookmarks: List<Bookmark>) {
        val isEmpty = bookmarks.isEmpty()
        with(binding) {
            placeholderBookmarks.setVisibleIf(isEmpty)
            val showBookmarks = !isEmpty
            cbBookmarksEdit.setVisibleIf(showBookmarks)
            tvBookmarksTitle.setVisibleIf(showBookmarks)
            // The size is passed twice: once to choose the plural form and once as the number in
            // the text, so 1 gives the singular form.
            tvBookmarksTitle.text = resources.getQuantityString(R.plurals.tv_bookmarks_count_title, bookmarks.size, bookmarks.size)
            rvBookmarks.setVisibleIf(showBookmarks)
            // With no bookmarks the app bar can't be dragged.
            setAppBarDraggable(bookmarksAppbar, showBookmarks)
            if (isEmpty) {
                // Unchecking fires the edit listener set in initViews, which also restores the
                // edit label and hides the delete controls.
                cbBookmarksEdit.isChecked = false
                // The app bar is expanded because it can no longer be dragged open with no
                // bookmarks.
                bookmarksAppbar.setExpanded(true, true)
            }
        }
        // The list is submitted after the views are set, even when it is empty, so the adapter
        // drops any leftover rows.
        bookmarksAdapter.submitList(bookmarks)
    }

    private fun handleErrorEvent(viewError: ViewError) {
        showViewError(viewError)
    }

    private fun bindLoadingState(isLoading: Boolean) {
        binding.pbBookmarks.setVisibleAnimated(isLoading)
    }

    private fun showStreamOnlyOnWifiDialog(bookmarkId: String) {
        showStreamOnlyOnWifiDialog(args = bundleOf("bookmark_id" to bookmarkId))
    }
}
