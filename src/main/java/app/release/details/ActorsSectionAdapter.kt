/*
 * Shows the actor sections of a release details screen, each row holding an actor header and a
 * horizontal list of that section's releases. onCreateViewHolder gives every holder its own
 * HorizontalReleaseAdapter and sets up the nested list once. bind then fills the header and title
 * and submits the releases to that nested adapter. Clicks on an actor, on a group of actors or on
 * a release go to the callbacks passed to the constructor.
 */
package app.release.details

import android.view.LayoutInflater
import android.view.ViewGroup
import app.bookshelf.dialog.HorizontalReleaseAdapter
import app.bookshelf.dialog.ReleaseLayoutHelper
import app.content3.ActorSectionType
import app.content3.ReleaseDetailsActorSectionViewData
import app.listing.BaseListAdapter
import app.listing.BaseViewHolder
import app.listing.RecyclerViewHelper
import app.listing.ScrollOffsetStore
import app.model.ActorRole
import app.tasks2.DispatchTask
import ro.echo.R
import ro.echo.databinding.ItemActorInfoBinding
import util.format.ImageLoader
import util.format.DateFormatter
import view.clicks.setVisibleIf

internal class ActorsSectionAdapter(
    private val releaseRouter: ImageLoader,
    val stateHolder: ScrollOffsetStore,
    private val isCompact: Boolean,
    private val onReleaseClick: (releaseId: String, position: Int) -> Unit,
    private val onActorClick: (actorId: String) -> Unit,
    private val onMultipleActorsClick: (role: ActorRole) -> Unit,
    private val imageLoader: DateFormatter
) : BaseListAdapter<ReleaseDetailsActorSectionViewData, ActorsSectionAdapter.ActorsSectionViewHolder>(ReleaseStateComparator) {

    /**
     * The nested adapter is made here, once per holder, and kept across rebinds, so bind only
     * swaps its list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActorsSectionViewHolder {
        val binding = ItemActorInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActorsSectionViewHolder(
            binding,
            HorizontalReleaseAdapter(releaseRouter, isCompact, onReleaseClick, imageLoader)
        ).apply {
            // The layout manager and decoration are set only when the row is created, not on each
            // bind of the recycled row.
            with(binding.rvActorReleases) {
                itemAnimator = null // Disable default animations
                layoutManager = ReleaseLayoutHelper.createSquareLayoutManager(parent.context)
                RecyclerViewHelper.addDefaultDecoration(this, false)
            }
        }
    }

    /**
     * Inner, so bind can reach the adapter's callbacks and releaseRouter.
     */
    inner class ActorsSectionViewHolder(
        private val binding: ItemActorInfoBinding,
        private val releasesAdapter: HorizontalReleaseAdapter
    ) : BaseViewHolder<ReleaseDetailsActorSectionViewData>(binding) {

        override fun bind(item: ReleaseDetailsActorSectionViewData) {
            with(binding.actorsSectionHeader) {
                bind(item, releaseRouter)
                setOnActorClickListener { this@ActorsSectionAdapter.onActorClick.invoke(it) }
                setOnMultipleActorsClickListener { this@ActorsSectionAdapter.onMultipleActorsClick.invoke(it) }
            }
            with(binding.tvReleasesSectionTitle) {
                text = context.getString(
                    when (item.actorSectionType) {
                        ActorSectionType.AUTHOR -> R.string.tv_release_details_section_title_author
                        ActorSectionType.AUTHORS -> R.string.tv_release_details_section_title_authors
                        ActorSectionType.NARRATOR -> R.string.tv_release_details_section_title_narrator
                        ActorSectionType.NARRATORS -> R.string.tv_release_details_section_title_narrators
                        ActorSectionType.ILLUSTRATOR -> R.string.tv_release_details_section_title_author
                        // Sections of several roles and of related releases are titled as the author's.
                        ActorSectionType.AUTHOR_AND_NARRATOR, ActorSectionType.RELATED -> R.string.tv_release_details_section_title_author
                    }
                )
                // A section with an empty release list keeps its header but hides this title.
                setVisibleIf(item.releases.isNotEmpty())
            }

            // The holder's position in this adapter at bind time, handed to DispatchTask as
            // position.
            val section = bindingAdapterPosition

            with(binding.rvActorReleases) {
                // Remove scroll listeners added by an earlier bind of this view
                clearOnScrollListeners()

                // Runs once the submitted list is committed
                val dispatchTasks = DispatchTask(this@ActorsSectionAdapter, this, position = section)

                releasesAdapter.submitList(
                    item.releases,
                    dispatchTasks
                )
                // Set after submitList, and it is the same releasesAdapter instance on every bind
                // of this holder.
                adapter = releasesAdapter
            }
        }
    }
}
