package app.actors

import android.view.LayoutInflater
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
    : BaseListAdapter<Actor, ActorViewHolder>(matcher = { o, n -> o.id == n.id }) {

    override fun getItemLayout(position: Int): Int = R.layout.item_basic_actor

    // This always inflates item_basic_actor, matching getItemLayout, so viewType is ignored.
    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_basic_actor, parent, false)
        return ActorViewHolder(SectionBinding.bind(view), imageLoader, onActorClick)
    }
}
