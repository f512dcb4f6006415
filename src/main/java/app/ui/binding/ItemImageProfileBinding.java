/*
 * Binds one profile item from item_image_profile, consisting of a cover view and a name text view
 * under a LinearLayout root. inflate inflates the layout and hands the root to bind. bind looks up
 * both children and throws if either is absent, so an instance always holds two non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.rensavo.presentation.common.view.CoverView;
import ro.echo.R;

/** View binding of res/layout/item_image_profile.xml. */
public final class ItemImageProfileBinding implements ViewBinding {
    /**
     * Exposed through getRoot. It holds the root only after bind has cast it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CoverView coverActor;
    @NonNull
    public final TextView tvActorName;

    /**
     * Private. It is called from bind once both children have been found.
     */
    private ItemImageProfileBinding(@NonNull LinearLayout rootView, @NonNull CoverView coverActor, @NonNull TextView tvActorName) {
        this.rootView = rootView;
        this.coverActor = coverActor;
        this.tvActorName = tvActorName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only shapes layout parameters because attachToRoot is false. When
        // attachToParent is true, the view is added below, and a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.item_image_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageProfileBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // The cover is checked first. If cover_actor is missing, the block exits immediately,
        // tv_actor_name is never looked up, and the message names cover_actor.
        missingId: {
            id = R.id.cover_actor;
            CoverView coverActor = ViewBindings.findChildViewById(rootView, id);
            if (coverActor == null) {
                break missingId;
            }
            id = R.id.tv_actor_name;
            TextView tvActorName = ViewBindings.findChildViewById(rootView, id);
            if (tvActorName == null) {
                break missingId;
            }
            return new ItemImageProfileBinding((LinearLayout) rootView, coverActor, tvActorName);
        }
        // Resolves the failing id to its "package:id/entry" name so that the exception says which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
