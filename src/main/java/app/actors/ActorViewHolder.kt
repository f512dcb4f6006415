/*
 * Fills one actor row: the name goes to the title, the image candidates to the cover, and a
 * debounced row click passes the actor's id to onActorClick.
 */
package app.actors

import app.image.ReleaseImageLoader
import app.listing.BaseViewHolder
import app.model.Actor
import app.ui.binding.SectionBinding
import no.rensavo.presentation.common.view.CoverView
import util.format.ImageLoader
import view.clicks.setOnDebouncedClick

class ActorViewHolder(private val binding: SectionBinding,
                      private val imageLoader: ImageLoader,
                      private val onActorClick: (String) -> Unit
) : BaseViewHolder<Actor>(binding) {

    /**
     * Casts imageLoader and coverContainer to concrete types, so any other implementation throws
     * ClassCastException here.
     */
    override fun bind(item: Actor) {
        binding.root.setOnDebouncedClick { onActorClick(item.id) }

        binding.titleText.text = item.name

        (imageLoader as ReleaseImageLoader).loadActorImage(
            view = (binding.coverContainer as CoverView).ivCover,
            candidates = item.image
        )
    }
}
