/*
 * Binds the search screen's layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds each of the seven required child views by id and builds the binding
 * only when every one is present. The fields are final and set once in the private constructor, so
 * a binding's views never change after bind returns; callers read them directly, and getRoot
 * returns the ConstraintLayout at the top.
 */
package app.binding;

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
import no.rensavo.presentation.common.view.BeatSearchView;
import no.rensavo.presentation.common.view.PlaceholderView;
import no.rensavo.presentation.common.view.ProfileAvatarView;
import ro.echo.R;

/** View binding of res/layout/fragment_search.xml. */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BeatSearchView searchView;
    @NonNull
    public final ProfileAvatarView profileAvatar;
    @NonNull
    public final TextView tvWarning;
    @NonNull
    public final ProgressBar pbSearch;
    @NonNull
    public final PlaceholderView placeholderSearch;
    @NonNull
    public final RecyclerView rvRecentQueries;
    @NonNull
    public final RecyclerView rvSearch;

    private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull BeatSearchView searchView, @NonNull ProfileAvatarView profileAvatar, @NonNull TextView tvWarning, @NonNull ProgressBar pbSearch, @NonNull PlaceholderView placeholderSearch, @NonNull RecyclerView rvRecentQueries, @NonNull RecyclerView rvSearch) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.profileAvatar = profileAvatar;
        this.tvWarning = tvWarning;
        this.pbSearch = pbSearch;
        this.placeholderSearch = placeholderSearch;
        this.rvRecentQueries = rvRecentQueries;
        this.rvSearch = rvSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is left detached for the
     * caller to attach.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so inflate returns the layout's own
     * root for bind rather than the parent, and the parent only supplies layout params. Attaching
     * is a separate addView, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up in field order, and the first one missing ends the search, so when
     * several are absent only the first in this order is reported. rootView must be a
     * ConstraintLayout, or the cast below throws ClassCastException.
     */
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.search_view;
            BeatSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.profile_avatar;
            ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }
            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }
            id = R.id.pb_search;
            ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
            if (pbSearch == null) {
                break missingId;
            }
            id = R.id.placeholder_search;
            PlaceholderView placeholderSearch = ViewBindings.findChildViewById(rootView, id);
            if (placeholderSearch == null) {
                break missingId;
            }
            id = R.id.rv_recent_queries;
            RecyclerView rvRecentQueries = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentQueries == null) {
                break missingId;
            }
            id = R.id.rv_search;
            RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }
            return new FragmentSearchBinding((ConstraintLayout) rootView, searchView, profileAvatar, tvWarning, pbSearch, placeholderSearch, rvRecentQueries, rvSearch);
        }
        // getResourceName gives the package-qualified entry name, so a layout lacking pb_search
        // fails with a message ending in id/pb_search instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
