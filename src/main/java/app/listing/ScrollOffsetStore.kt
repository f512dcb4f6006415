/*
 * Holds one saved first-item position and pixel offset per list section and applies them on
 * demand. ScrollOffsetRecorder fills positionOffsets. saveState and restoreState carry the list
 * through a Bundle under one shared key, and scrollToOffset applies an entry to a RecyclerView.
 */
package app.listing

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ScrollOffsetStore {

    val positionOffsets = ArrayList<OffsetInfo>()

    private val defaultOffset by lazy { PositionOffset(0, 0) }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle or a missing key leaves the current list untouched; otherwise the list is
        // replaced, not merged.
        savedInstanceState?.apply {
            getParcelableArrayList<OffsetInfo>("collections_position_offsets")?.let {
                positionOffsets.run {
                    clear()
                    addAll(it)
                }
            }
        }
    }

    fun saveState(outState: Bundle) {
        outState.putParcelableArrayList("collections_position_offsets", positionOffsets)
    }

    fun scrollToOffset(sectionAdapterPosition: Int, recyclerView: RecyclerView) {
        // A section with no entry scrolls to position 0 with offset 0. Layout manager types not
        // listed below are ignored.
        val positionOffset = positionOffsets.find {
            it.sectionAdapterPosition == sectionAdapterPosition
        }?.positionOffset ?: defaultOffset
        val (position, offset) = positionOffset
        when (val layoutManager = recyclerView.layoutManager) {
            is GridLayoutManager -> {
                layoutManager.scrollToPositionWithOffset(position, offset)
            }
            is LinearLayoutManager -> {
                layoutManager.scrollToPositionWithOffset(position, offset)
            }
            is StaggeredGridLayoutManager -> {
                // Restored after a short delay on the main thread
                mainHandler.postDelayed(ScrollRestorer(layoutManager, positionOffset), 0x32L)
            }
        }
    }
}
