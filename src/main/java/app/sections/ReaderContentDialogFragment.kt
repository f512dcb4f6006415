/*
 * Shows a bottom-sheet dialog with a table of contents and a bookmark list in two containers,
 * switched by tabs, and sends the chosen reading position back as a fragment result. setupViews
 * builds both adapters and wires the clicks. observeViewModel then feeds toc, content and isBusy
 * into the bind methods, which fill the lists and toggle placeholders. Picking a section, or a
 * bookmark that has a reader position, sets a result under TAG with the key "selector" and
 * dismisses the dialog. Deleting a bookmark runs in the view model's scope on the IO dispatcher.
 */
package app.sections

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.setFragmentResult
import app.instance.ReaderUtils
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.Bookmark
import app.model.Position2 as BookmarkPosition
import no.rensavo.databinding.DialogFragmentReaderContentBinding
import no.rensavo.presentation.bookmark.BookmarksAdapter
import bookmarks.BookmarksListMode
import reader.ReadingSection as Section
import no.rensavo.presentation.reader.toc.ReaderContentViewModel
import ro.echo.R
import tabs.TabCallbacks
import app.autocleared.autoCleared
import util.format.DateFormatter
import app.lifecycle.observeInLifecycle
import view.clicks.fadeIn
import view.clicks.fadeOut
import view.clicks.hide
import view.clicks.setVisibleIf

class ReaderContentDialogFragment : BaseReaderFragment() {

    override val layoutResId = R.layout.dialog_fragment_reader_content
    private val viewModel: ReaderContentViewModel by viewModels()
    private val binding by fragmentViewBinding(DialogFragmentReaderContentBinding::bind)

    private var tocAdapter by autoCleared<SectionAdapter>()
    internal var bookmarksAdapter by autoCleared<BookmarksAdapter>()
    /**
     * Must be assigned before setupViews runs, because the bookmarks adapter reads it there; an
     * unset value throws on access.
     */
    lateinit var dateTimeFormatter: DateFormatter

    /**
     * Created once on first use. Tab 0 shows the contents and hides the bookmarks, tab 1 does the
     * reverse, and any other position changes nothing.
     */
    private val tabSelectedListener by lazy {
        TabCallbacks(
            selectedAction = { tab ->
                when (tab.position) {
                    0 -> binding.containerToc.setVisibleIf(true).also { binding.containerBookmarks.hide() }
                    1 -> binding.containerToc.hide().also { binding.containerBookmarks.setVisibleIf(true) }
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // Stretches the sheet's container to full height. When the dialog or view is absent, the
        // safe calls skip the assignment.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // With skipCollapsed, a downward drag dismisses the sheet instead of stopping at a
            // collapsed state.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // Both adapters must exist before any bind method runs, since those methods call
        // submitList on them.
        tocAdapter = SectionAdapter(onSectionClick = ::onSectionSelected)
        bookmarksAdapter = BookmarksAdapter(dateFormatter = dateTimeFormatter, onItemClick = ::onBookmarkSelected, onDeleteClick = ::deleteBookmark, bookmarkContext = BookmarksListMode.BOOKMARKS_READER)

        binding.btResumeReading.setOnClickListener { dismiss() }
        binding.cbBookmarksEdit.setOnCheckedChangeListener(BookmarkSwitchListener(binding, this))
        binding.rvToc.adapter = tocAdapter
        binding.rvBookmarks.adapter = bookmarksAdapter
        binding.tbReaderContent.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun observeViewModel() {
        observeInLifecycle(this, viewModel.toc, ::bindToc)
        observeInLifecycle(this, viewModel.content, ::bindBookmarks)
        // Only changes in the busy flag pass through, so a repeated value does not restart the
        // fade.
        observeInLifecycle(this, viewModel.isBusy.distinctUntilChanged(), ::bindContentLoadingProgress)
    }

    private fun onSectionSelected(section: Section) {
        // The result is keyed by this class's name, so a listener must register under the same key
        // to receive it.
        setFragmentResult(TAG, bundleOf("selector" to section.path))
        dismiss()
    }

    private fun onBookmarkSelected(bookmark: Bookmark) {
        // Only a ReaderPosition carries a selector. For any other position the error is logged and
        // the dialog stays open.
        val selector = (bookmark.position as? BookmarkPosition.ReaderPosition)?.readerPositionSelector
        if (selector != null) {
            setFragmentResult(TAG, bundleOf("selector" to selector))
            dismiss()
        } else {
            ReaderUtils.logError(this) { "Unable to open release bookmark: selector is null ($bookmark)" }
        }
    }

    private fun deleteBookmark(bookmark: String) {
        // The deletion is tied to the view model's lifetime, not the view's.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.releaseRepository.deleteBookmark(bookmark)
        }
    }

    private fun bindToc(data: List<Section>?) {
        // A null list hides both the title and the placeholder. An empty list shows only the
        // placeholder, and a non-empty list shows only the title.
        binding.tvTocTitle.setVisibleIf(!data.isNullOrEmpty())
        tocAdapter.submitList(data)
        binding.placeholderToc.setVisibleIf(data != null && data.isEmpty())
    }

    private fun bindBookmarks(data: List<Bookmark>) {
        bookmarksAdapter.submitList(data)
        val empty = data.isEmpty()
        binding.placeholderBookmarks.setVisibleIf(empty)
        binding.tvBookmarksTitle.setVisibleIf(!empty)
        binding.cbBookmarksEdit.setVisibleIf(!empty)
        val size = data.size
        // size is passed twice: the first picks the plural form and the second fills the format
        // argument, so 1 yields the singular text.
        binding.tvBookmarksTitle.text = resources.getQuantityString(R.plurals.tv_bookmarks_count_title, size, size)
    }

    private fun bindContentLoadingProgress(isLoading: Boolean) = when {
        isLoading -> binding.pbReaderContent.fadeIn()
        else      -> binding.pbReaderContent.fadeOut()
    }

    private companion object {

        private val TAG = ReaderContentDialogFragment::class.java.name
    }
}
