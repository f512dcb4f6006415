/*
 * Adapter with exactly one item: a section header that shows a title string and an action view
 * whose taps are reported through onSeeAllClick. The constructor's viewType is returned for that
 * item, so several headers can be told apart in one list. The click listener is attached once per
 * holder and reads onSeeAllClick only when a tap happens. wrapHeight and actionVisible are read
 * only while binding, so a change to them takes effect on the next bind.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.SectionBinding
import ro.echo.R
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

class SectionHeaderAdapter(
    val titleRes: Int,
    val viewType: Int
) : RecyclerView.Adapter<SectionHeaderAdapter.SectionHeaderViewHolder>() {

    internal var onSeeAllClick: (() -> Unit)? = null
    internal var wrapHeight = true

    internal var actionVisible: Boolean = true

    override fun getItemCount() = 1

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SectionBinding.bindSection(inflater.inflate(R.layout.item_section_header, parent, false))
        val holder = SectionHeaderViewHolder(binding = binding)
        holder.binding.actionView.setOnDebouncedClick(SectionHeaderClickHandler(adapter = this))
        return holder
    }

    override fun onBindViewHolder(holder: SectionHeaderViewHolder, position: Int) {
        holder.binding.run {
            // The container's current params show which layout it sits in. In a staggered grid it
            // gets full-span params, so the header stretches across every column instead of
            // filling one cell.
            val useStaggeredGridLayout = coverContainer.layoutParams is StaggeredGridLayoutManager.LayoutParams
            val wrapHeightConstraint = if (wrapHeight) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // MATCH_CONSTRAINT is 0, so the constraints decide the height instead of the
                // content.
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }

            if (useStaggeredGridLayout) {
                coverContainer.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    wrapHeightConstraint
                ).apply { isFullSpan = true }
            } else {
                coverContainer.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    wrapHeightConstraint
                )
            }
            actionView.setVisibleIf(actionVisible)
            titleText.setText(titleRes)
        }
    }

    inner class SectionHeaderViewHolder(val binding: SectionBinding) : RecyclerView.ViewHolder(binding.container)
}
