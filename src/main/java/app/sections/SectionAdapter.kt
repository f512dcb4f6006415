/*
 * Shows ReadingSection items in a list with two row layouts: one for headers and one for every
 * other type. getItemViewType picks the layout code, and onCreateViewHolder inflates the matching
 * layout. It then finds the page, title and divider views, wraps them in a binding and builds a
 * holder that receives the click callback. If a view is missing, it throws a NullPointerException
 * naming that view's resource.
 */
package app.sections

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.fragment.Utils
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import reader.ReadingSection
import app.ui.binding.CoverTextBinding
import app.ui.binding.CoverVariantBinding
import ro.echo.R

class SectionAdapter(
    onSectionClick: (ReadingSection) -> Unit
) : BaseListAdapter<ReadingSection, BaseViewHolder<ReadingSection>>(diffCallback) {


    companion object {
        /**
         * The callback is created once in the companion because the superclass constructor
         * argument cannot refer to instance members.
         */
        val diffCallback = SectionDiffCallback()
    }

    val onSectionClick = onSectionClick


    public class SectionDiffCallback : DiffUtil.ItemCallback<ReadingSection>() {
        override fun areItemsTheSame(oldItem: ReadingSection, newItem: ReadingSection): Boolean {
            // Both checks use equals. An item whose fields change therefore counts as a different
            // item: it is removed and a new one inserted rather than updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ReadingSection, newItem: ReadingSection): Boolean {
            return oldItem == newItem
        }

    }

    override fun getItemViewType(i: Int): Int {
        val item = getItem(i)

        // HEADER gives 0 and every other type gives 1. onCreateViewHolder treats 0 as a header and
        // any other value as a sub-section, so both places must agree.
        return when (item.type) {
            ReadingSection.Type.HEADER -> 0
            else -> 1
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ReadingSection> {

        if (viewType == 0) {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_toc_section, parent, false)
            // The lookups search nested views. The nullable cast still throws if the found view is
            // not a TextView.
            val count = Utils.findViewByIdRecursive(R.id.tv_section_page, view) as TextView?

            if (count != null) {

                val root = view

                val tvSectionTitle = Utils.findViewByIdRecursive(R.id.tv_section_title, root) as TextView?

                if (tvSectionTitle != null) {
                    val viewDivider = Utils.findViewByIdRecursive(R.id.view_divider, root)

                    if (viewDivider != null) {
                        // The cast requires the root of item_toc_section to be a ConstraintLayout.
                        return SectionViewHolder(
                            CoverVariantBinding(
                                root as ConstraintLayout,
                                count,
                                tvSectionTitle,
                                viewDivider
                            ), onSectionClick
                        )

                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: "
                                .plus(view.getResources().getResourceName(R.id.view_divider))
                        )
                    }
                } else {

                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_section_title)))

                }
            }
            // This is reached only when the page view is missing, because the inner branches
            // either return or throw.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_section_page)))
        } else {

            // This repeats the header checks against the sub-section layout and builds
            // SectionViewHolder2 instead.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_toc_sub_section, parent, false)
            val count = Utils.findViewByIdRecursive(R.id.tv_section_page, view) as TextView?

            if (count != null) {

                val root = view

                val tvSectionTitle =
                    Utils.findViewByIdRecursive(R.id.tv_section_title, root) as TextView?

                if (tvSectionTitle != null) {
                    val viewDivider = Utils.findViewByIdRecursive(R.id.view_divider, root)

                    if (viewDivider != null) {
                        // This branch also requires a ConstraintLayout root, here for
                        // item_toc_sub_section.
                        return SectionViewHolder2(
                            CoverTextBinding(
                                root as ConstraintLayout,
                                count,
                                tvSectionTitle,
                                viewDivider
                            ), onSectionClick
                        )
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: "
                                .plus(
                                    view
                                        .resources
                                        .getResourceName(R.id.view_divider)
                                )
                        )
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_section_title)))

                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_section_page)))
            }

        }

    }

}
