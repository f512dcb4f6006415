/*
 * Binds the browse screen's layout to typed fields: the loading bar, profile avatar, section list
 * and title. inflate builds the view tree and passes its root to bind, which returns a binding
 * only after all four views are found by id; otherwise it throws, naming the missing id.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.rensavo.presentation.common.view.ProfileAvatarView;
import ro.echo.R;

/** View binding of res/layout/fragment_browse.xml. */
public final class FragmentBrowseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar pbContentLoading;
    @NonNull
    public final ProfileAvatarView profileAvatar;
    @NonNull
    public final RecyclerView rvBrowse;
    @NonNull
    public final TextView tvBrowseTitle;

    private FragmentBrowseBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbContentLoading, @NonNull ProfileAvatarView profileAvatar, @NonNull RecyclerView rvBrowse, @NonNull TextView tvBrowseTitle) {
        this.rootView = rootView;
        this.pbContentLoading = pbContentLoading;
        this.profileAvatar = profileAvatar;
        this.rvBrowse = rvBrowse;
        this.tvBrowseTitle = tvBrowseTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated without a container's layout params and is not
     * attached.
     */
    @NonNull
    public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so inflate returns the layout's root for bind rather than the
     * parent. When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_browse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order pb_content_loading, profile_avatar, rv_browse, tv_browse_title, and
     * the first missing view ends them. The root is cast to ConstraintLayout, so a different root
     * type throws ClassCastException.
     */
    @NonNull
    public static FragmentBrowseBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.pb_content_loading;
            ProgressBar pbContentLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbContentLoading == null) {
                break missingId;
            }
            id = R.id.profile_avatar;
            ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }
            id = R.id.rv_browse;
            RecyclerView rvBrowse = ViewBindings.findChildViewById(rootView, id);
            if (rvBrowse == null) {
                break missingId;
            }
            id = R.id.tv_browse_title;
            TextView tvBrowseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBrowseTitle == null) {
                break missingId;
            }
            return new FragmentBrowseBinding((ConstraintLayout) rootView, pbContentLoading, profileAvatar, rvBrowse, tvBrowseTitle);
        }
        // If only tv_browse_title is absent, id still holds R.id.tv_browse_title here, and the
        // message ends in id/tv_browse_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
