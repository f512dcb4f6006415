/*
 * Binds the item_actor_info layout. Inflate loads the layout, and bind finds its section header,
 * release list and section title by id and keeps them as public fields. If any of the three views
 * is missing, binding throws an exception that names that view's id, so renaming or dropping one
 * of these ids in the layout fails at bind time rather than later.
 */
package ro.echo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.rensavo.presentation.common.view.ActorsSectionHeaderView;
import ro.echo.R;

/** View binding of res/layout/item_actor_info.xml. */
public final class ItemActorInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ActorsSectionHeaderView actorsSectionHeader;
    @NonNull
    public final RecyclerView rvActorReleases;
    @NonNull
    public final TextView tvReleasesSectionTitle;

    /**
     * Private, so instances come only from bind, after all three views have been found.
     */
    private ItemActorInfoBinding(@NonNull LinearLayout rootView, @NonNull ActorsSectionHeaderView actorsSectionHeader, @NonNull RecyclerView rvActorReleases, @NonNull TextView tvReleasesSectionTitle) {
        this.rootView = rootView;
        this.actorsSectionHeader = actorsSectionHeader;
        this.rvActorReleases = rvActorReleases;
        this.tvReleasesSectionTitle = tvReleasesSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActorInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached; when attachToParent is true the view is then added with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_actor_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActorInfoBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.actors_section_header;
            ActorsSectionHeaderView actorsSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (actorsSectionHeader == null) {
                break missingId;
            }
            id = R.id.rv_actor_releases;
            RecyclerView rvActorReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvActorReleases == null) {
                break missingId;
            }
            id = R.id.tv_releases_section_title;
            TextView tvReleasesSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReleasesSectionTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemActorInfoBinding((LinearLayout) rootView, actorsSectionHeader, rvActorReleases, tvReleasesSectionTitle);
        }
        // Only reached through a break. For example, if the header is found but rv_actor_releases
        // is not, id still holds rv_actor_releases and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
