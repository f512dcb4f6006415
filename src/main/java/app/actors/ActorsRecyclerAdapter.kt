/*
 * Shows an infinite-scroll list of actor rows. fetchPage is handed to InfiniteScrollAdapter, and
 * two actors count as the same item when their ids match. Each row is an ActorViewHolder on
 * item_basic_actor with the shared image loader and click reference.
 */
package app.actors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.injection.list.FetchPageRef
import app.injection.list.NavigateToActorDetailsRef
import app.listing.InfiniteScrollAdapter
import app.model.Actor
import app.ui.binding.SectionBinding
import ro.echo.R
import util.format.ImageLoader

class ActorsRecyclerAdapter(private val imageLoader: ImageLoader,
                            private val onActorClick: NavigateToActorDetailsRef,
                            fetchPage: FetchPageRef)
    : InfiniteScrollAdapter<Actor, ActorViewHolder>(fetchPage, predicate = { o, n -> o.id == n.id }) {

    // viewType is ignored, so every row inflates item_basic_actor.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_basic_actor, parent, false)
        // onActorClick is passed where ActorViewHolder expects a (String) -> Unit.
        return ActorViewHolder(SectionBinding.bindActor(view), imageLoader, onActorClick)
    }
}
