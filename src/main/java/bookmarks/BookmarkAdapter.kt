/*
 * Shows bookmarks in a RecyclerView list, where every row in one adapter uses the layout chosen by
 * bookmarkContext. The three view holders bind the same way. The row opens the bookmark, and the
 * delete button sends its id, shown only while showDelete is set. The position reads as a duration
 * or a percentage, and the note and divider hide when blank or on the last row. Rows are matched
 * by bookmarkId, and a null or empty list turns delete mode off.
 */
package bookmarks

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.model.Bookmark
import app.model.Position2
import app.ui.binding.ItemBookmarkBinding
import app.ui.binding.ItemBookmarkPlayerBinding
import app.ui.binding.ItemBookmarkReaderBinding
import ro.echo.R
import util.format.DateFormatter
import util.format.TimeFormatter
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

/**
 * progressFormatter is optional; without it, playback positions render as null text, while reader
 * positions never use it.
 */
class BookmarkAdapter(
    private val progressFormatter: TimeFormatter? = null,
    private val dateFormatter: DateFormatter,
    val onItemClick: (Bookmark) -> Unit,
    val onDeleteClick: (String) -> Unit,
    private val bookmarkContext: BookmarksListMode = BookmarksListMode.BOOKMARKS,
) : BaseListAdapter<Bookmark, BaseViewHolder<Bookmark>>(BookmarkItemComparator) {

    /**
     * Read only during bind; setting it does not rebind visible rows, so callers must refresh the
     * adapter after changing it.
     */
    var showDelete = false

    /**
     * Fixed scale handed to formatDuration for every playback position.
     */
    private val textScale = 1f

    /**
     * Row holder for BOOKMARKS mode; the player and reader holders below repeat this bind logic.
     */
    inner class BookmarkViewHolder(private val binding: ItemBookmarkBinding) :
        BaseViewHolder<Bookmark>(binding) {
        override fun bind(item: Bookmark) {
            val context = binding.root.context
            // Debounced click hands the whole bookmark to the caller, while delete passes only its
            // id.
            binding.root.setOnDebouncedClick { onItemClick(item) }
            binding.ibDeleteBookmark.visibility = if (showDelete) View.VISIBLE else View.GONE
            binding.ibDeleteBookmark.setOnDebouncedClick { onDeleteClick(item.bookmarkId) }
            // Covers both Position2 kinds; e.g. readerPositionRatio 0.456 becomes 45.6, truncated
            // by toInt to 45 for the percent template.
            val formattedPosition = when (val pos = item.position) {
                is Position2.PlaybackPosition -> progressFormatter?.formatDuration(pos.releasePosition, textScale)
                is Position2.ReaderPosition -> context.getString(R.string.percent_template, (pos.readerPositionRatio * 100).toInt())
            }
            binding.tvBookmarkPosition.text = formattedPosition
            binding.tvBookmarkCreationDate.text = dateFormatter.formatDateTime(item.date)
            val note = item.note
            if (note.isNullOrBlank()) {
                binding.tvBookmarkNote.hide()
            } else {
                binding.tvBookmarkNote.setVisibleIf(true)
                binding.tvBookmarkNote.text = note
            }
            // Hides the divider on the last row: with itemCount 3, position 2 gets none.
            binding.viewDivider.setVisibleIf(bindingAdapterPosition != itemCount - 1)
        }
    }

    /**
     * Same binding as BookmarkViewHolder, inflated from the player layout for BOOKMARKS_PLAYER.
     */
    inner class PlayerBookmarkViewHolder(private val binding: ItemBookmarkPlayerBinding) :
        BaseViewHolder<Bookmark>(binding) {
        override fun bind(item: Bookmark) {
            val context = binding.root.context
            binding.root.setOnDebouncedClick { onItemClick(item) }
            binding.ibDeleteBookmark.visibility = if (showDelete) View.VISIBLE else View.GONE
            binding.ibDeleteBookmark.setOnDebouncedClick { onDeleteClick(item.bookmarkId) }
            val formattedPosition = when (val pos = item.position) {
                is Position2.PlaybackPosition -> progressFormatter?.formatDuration(pos.releasePosition, textScale)
                is Position2.ReaderPosition -> context.getString(R.string.percent_template, (pos.readerPositionRatio * 100).toInt())
            }
            binding.tvBookmarkPosition.text = formattedPosition
            binding.tvBookmarkCreationDate.text = dateFormatter.formatDateTime(item.date)
            val note = item.note
            if (note.isNullOrBlank()) {
                binding.tvBookmarkNote.hide()
            } else {
                binding.tvBookmarkNote.setVisibleIf(true)
                binding.tvBookmarkNote.text = note
            }
            binding.viewDivider.setVisibleIf(bindingAdapterPosition != itemCount - 1)
        }
    }

    /**
     * Same binding again, inflated from the reader layout for BOOKMARKS_READER.
     */
    inner class ReaderBookmarkViewHolder(private val binding: ItemBookmarkReaderBinding) :
        BaseViewHolder<Bookmark>(binding) {
        override fun bind(item: Bookmark) {
            val context = binding.root.context
            binding.root.setOnDebouncedClick { onItemClick(item) }
            binding.ibDeleteBookmark.visibility = if (showDelete) View.VISIBLE else View.GONE
            binding.ibDeleteBookmark.setOnDebouncedClick { onDeleteClick(item.bookmarkId) }
            val formattedPosition = when (val pos = item.position) {
                is Position2.PlaybackPosition -> progressFormatter?.formatDuration(pos.releasePosition, textScale)
                is Position2.ReaderPosition -> context.getString(R.string.percent_template, (pos.readerPositionRatio * 100).toInt())
            }
            binding.tvBookmarkPosition.text = formattedPosition
            binding.tvBookmarkCreationDate.text = dateFormatter.formatDateTime(item.date)
            val note = item.note
            if (note.isNullOrBlank()) {
                binding.tvBookmarkNote.hide()
            } else {
                binding.tvBookmarkNote.setVisibleIf(true)
                binding.tvBookmarkNote.text = note
            }
            binding.viewDivider.setVisibleIf(bindingAdapterPosition != itemCount - 1)
        }
    }

    /**
     * Item identity for the base adapter: two bookmarks count as the same row when their
     * bookmarkId matches, whatever their other fields.
     */
    object BookmarkItemComparator : Function2<Bookmark, Bookmark, Boolean> {
        override fun invoke(o: Bookmark, n: Bookmark) =
            o.bookmarkId == n.bookmarkId
    }

    override fun submitList(list: List<Bookmark>?) {
        // For a null or empty list, delete mode is switched off and current rows are rebound
        // first, so they drop the delete button before the list is replaced.
        if (list.isNullOrEmpty()) {
            showDelete = false
            notifyItemRangeChanged(0, itemCount, null)
        }
        super.submitList(list)
    }

    /**
     * viewType is ignored; the layout depends only on bookmarkContext, so one adapter never mixes
     * row kinds.
     */
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder<Bookmark> {
        val inflater = LayoutInflater.from(parent.context)
        return when (bookmarkContext) {
            BookmarksListMode.BOOKMARKS -> BookmarkViewHolder(
                ItemBookmarkBinding.inflate(inflater, parent, false)
            )
            BookmarksListMode.BOOKMARKS_READER -> ReaderBookmarkViewHolder(
                ItemBookmarkReaderBinding.inflate(inflater, parent, false)
            )
            BookmarksListMode.BOOKMARKS_PLAYER -> PlayerBookmarkViewHolder(
                ItemBookmarkPlayerBinding.inflate(inflater, parent, false)
            )
        }
    }
}
