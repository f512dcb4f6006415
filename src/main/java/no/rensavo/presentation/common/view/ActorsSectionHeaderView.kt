/*
 * Renders the header of one actor section on a release's details. It shows a title taken from the
 * section type, then one of three states: nothing, a single actor row, or a summary of several
 * actors with up to three photos, all names and a count line. Clicks go out through two optional
 * callbacks that the host sets. The image loader is passed in on each bind rather than kept.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.content3.ActorSectionType
import app.content3.ReleaseDetailsActorSectionViewData
import app.model.ActorRole
import app.viewbinding.viewBindingWithInflater
import no.rensavo.databinding.ViewActorsHeaderBinding
import ro.echo.R
import util.format.ImageLoader
import view.clicks.hide
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

class ActorsSectionHeaderView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * These are read when a click happens, not when bind runs, so a listener set after bind still
     * receives the click.
     */
    var onActorClick: ((String) -> Unit)? = null
    var onMultipleActorsClick: ((ActorRole) -> Unit)? = null

    private val binding: ViewActorsHeaderBinding by viewBindingWithInflater(ActorsHeaderBindingInflater)

    fun bind(sectionViewData: ReleaseDetailsActorSectionViewData, imageLoader: ImageLoader) {
        binding.title.setText(sectionViewData.actorSectionType.label)

        // Each branch hides the layout the other branch uses, so a recycled view rebound with a
        // different actor count shows only one of them.
        when (sectionViewData.actors.size) {
            0 -> {
                binding.containerMultipleActorsInfo.hide()
                binding.sectionBinding.root.hide()
            }
            1 -> {
                val actor = sectionViewData.actors.first()

                binding.containerMultipleActorsInfo.hide()
                binding.sectionBinding.root.setVisibleIf(true)

                // A click on the single actor passes that actor's id, while a click on the
                // several-actor summary passes a role instead.
                binding.sectionBinding.also {
                    it.root.setOnDebouncedClick {
                        onActorClick?.invoke(actor.id)
                    }
                    it.titleText.text = actor.name
                    imageLoader.loadActorImage(
                        view = (it.coverContainer as CoverView).ivCover,
                        candidates = actor.image
                    )
                }
            }
            else -> {
                binding.sectionBinding.root.hide()
                binding.containerMultipleActorsInfo.setVisibleIf(true)

                // Related, mixed and illustrator sections open the author list; only the narrator
                // types give NARRATOR.
                val actorRole = when (sectionViewData.actorSectionType) {
                    ActorSectionType.AUTHOR, ActorSectionType.AUTHORS,
                    -> ActorRole.AUTHOR
                    ActorSectionType.NARRATOR, ActorSectionType.NARRATORS,
                    -> ActorRole.NARRATOR
                    ActorSectionType.RELATED -> ActorRole.AUTHOR
                    ActorSectionType.AUTHOR_AND_NARRATOR, ActorSectionType.ILLUSTRATOR -> ActorRole.AUTHOR
                }

                binding.containerMultipleActorsInfo.setOnDebouncedClick {
                    onMultipleActorsClick?.invoke(actorRole)
                }

                // Only three photo slots exist. With two actors the third slot is hidden; with
                // five, the last two get no photo but are still passed to the name list below.
                val firstActor = sectionViewData.actors.getOrNull(0)

                binding.ivFirstActorPhoto.apply {
                    if (firstActor != null) {
                        setVisibleIf(true)
                        imageLoader.loadActorImage(ivCover, firstActor.image)
                    } else hide()
                }

                val secondActor = sectionViewData.actors.getOrNull(1)

                binding.ivSecondActorPhoto.apply {
                    if (secondActor != null) {
                        setVisibleIf(true)
                        imageLoader.loadActorImage(ivCover, secondActor.image)
                    } else hide()
                }

                val thirdActor = sectionViewData.actors.getOrNull(2)

                binding.ivThirdActorPhoto.apply {
                    if (thirdActor != null) {
                        setVisibleIf(true)
                        imageLoader.loadActorImage(ivCover, thirdActor.image)
                    } else hide()
                }

                binding.tvActorsNames.setElementsText(sectionViewData.actors.map { it.name }, null)

                val count = sectionViewData.actors.size
                val roleLabel = when (actorRole) {
                    ActorRole.AUTHOR -> resources.getQuantityString(R.plurals.tv_role_author, count)
                    ActorRole.NARRATOR -> resources.getQuantityString(R.plurals.tv_role_narrator, count)
                    else -> ""
                }
                // The template receives the count and the plural role label. With three narrators,
                // the count is 3 and the label is the narrator plural for 3.
                val countRole = context.getString(
                    R.string.tv_actors_count_template,
                    count,
                    roleLabel
                )
                binding.actorsCount.text = countRole
            }
        }
    }

    /**
     * These are setter-style entry points for the same callbacks; passing null turns the clicks
     * into no-ops.
     */
    fun setOnActorClickListener(listener: ((String) -> Unit)?) {
        onActorClick = listener
    }

    fun setOnMultipleActorsClickListener(listener: ((ActorRole) -> Unit)?) {
        onMultipleActorsClick = listener
    }
}

/** The section's heading; the author headings stand for the mixed (one author who narrates) and related sections. */
private val ActorSectionType.label: Int
    get() = when (this) {
        // Illustrator sections also get the singular author heading.
        ActorSectionType.AUTHOR, ActorSectionType.AUTHOR_AND_NARRATOR, ActorSectionType.ILLUSTRATOR -> R.string.tv_release_details_section_title_author
        ActorSectionType.AUTHORS, ActorSectionType.RELATED ->
            R.string.tv_release_details_section_title_authors
        ActorSectionType.NARRATOR -> R.string.tv_release_details_section_title_narrator
        ActorSectionType.NARRATORS -> R.string.tv_release_details_section_title_narrators
    }
