package app.sections

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import app.fragment.Utils
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.toc.ReadingSection
import app.ui.binding.CoverTextBinding
import app.ui.binding.CoverVariantBinding
import com.google.android.material.datepicker.y_2
import ro.echo.R

class SectionAdapter(
    onSectionClick: (ReadingSection) -> Unit
) : BaseListAdapter<ReadingSection, BaseViewHolder<ReadingSection>>(diffCallback) {


    companion object {
        /**
         * Lives in the companion, so every SectionAdapter shares this one stateless instance.
         */
        val diffCallback = SectionDiffCallback()
    }

    val onSectionClick = onSectionClick


    /**
     * Both checks use equals, so any field change counts as a different item and forces a rebind.
     */
    public class SectionDiffCallback : n_2.e_2<ReadingSection>() {
        override fun a(oldItem: ReadingSection, newItem: ReadingSection): Boolean {
            return oldItem == newItem
        }

        override fun b(oldItem: ReadingSection, newItem: ReadingSection): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * View type 0 is HEADER and 1 is everything else. This must match the viewType check in the
     * creation method.
     */
    override fun e(i: Int): Int {
        val item = s(i)

        return when (item.type) {
            ReadingSection.SectionType.HEADER -> 0
            else -> 1
        }
    }


    /**
     * Both layouts must contain tv_section_page, tv_section_title and view_divider, and their root
     * must be a ConstraintLayout. Otherwise creation throws NullPointerException naming the
     * missing id, or ClassCastException.
     */
    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.c0_2 {

        if (viewType == 0) {

            val view = y_2.b(parent, R.layout.item_toc_section, parent, false)
            val count = Utils.findViewByIdRecursive(R.id.tv_section_page, view) as TextView?

            if (count != null) {

                val root = view

                val tvSectionTitle = Utils.findViewByIdRecursive(R.id.tv_section_title, root) as TextView?

                if (tvSectionTitle != null) {
                    val viewDivider = Utils.findViewByIdRecursive(R.id.view_divider, root)

                    if (viewDivider != null) {
                        // Header rows get SectionViewHolder with CoverVariantBinding. Other rows
                        // get SectionViewHolder2 with CoverTextBinding.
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
            // Reached only when tv_section_page is missing, because every other path has already
            // returned or thrown.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_section_page)))
        } else {

            val view = y_2.b(parent, R.layout.item_toc_sub_section, parent, false)
            val count = Utils.findViewByIdRecursive(R.id.tv_section_page, view) as TextView?

            if (count != null) {

                val root = view

                val tvSectionTitle =
                    Utils.findViewByIdRecursive(R.id.tv_section_title, root) as TextView?

                if (tvSectionTitle != null) {
                    val viewDivider = Utils.findViewByIdRecursive(R.id.view_divider, root)

                    if (viewDivider != null) {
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
