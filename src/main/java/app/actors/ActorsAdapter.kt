package app.actors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing.BaseListAdapter
import app.model.Actor
import app.ui.binding.SectionBinding
import ro.echo.R
import util.format.ImageLoader

/**
 * Will handle click event using [onActorClick]
 * Will load actor's image using the provided [imageLoader]
 */
class ActorsAdapter(private val onActorClick: (String) -> Unit,
                    private val imageLoader: ImageLoader)
    : BaseListAdapter<Actor, ActorViewHolder>(predicate = { o, n -> o.id == n.id }) {

    override fun getItemViewType(position: Int): Int = R.layout.item_basic_actor

    // This always inflates item_basic_actor, matching getItemViewType, so viewType is ignored.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActorViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_basic_actor, parent, false)
        return ActorViewHolder(SectionBinding.bindActor(view), imageLoader, onActorClick)
    }
}
