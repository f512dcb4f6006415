/*
 * Holds the seven views of the bookmarks screen under a CoordinatorLayout root: an app bar, an
 * edit check box, a progress bar, a placeholder, the bookmark list, a toolbar and a title. bind
 * looks them up in a fixed order below the root and throws a NullPointerException naming the first
 * id not found. inflate builds the layout and passes its root to bind, and the private constructor
 * leaves bind as the only source of instances.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ro.echo.R;

/** View binding of res/layout/fragment_bookmarks.xml. */
public final class FragmentBookmarksBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout bookmarksAppbar;
    @NonNull
    public final CheckBox cbBookmarksEdit;
    @NonNull
    public final ProgressBar pbBookmarks;
    /**
     * Typed as plain View, so any view class under placeholder_bookmarks satisfies the lookup;
     * callers get only the View API from it.
     */
    @NonNull
    public final View placeholderBookmarks;
    @NonNull
    public final RecyclerView rvBookmarks;
    @NonNull
    public final MaterialToolbar toolbarBookmarks;
    @NonNull
    public final TextView tvBookmarksTitle;

    private FragmentBookmarksBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout bookmarksAppbar, @NonNull CheckBox cbBookmarksEdit, @NonNull ProgressBar pbBookmarks, @NonNull View placeholderBookmarks, @NonNull RecyclerView rvBookmarks, @NonNull MaterialToolbar toolbarBookmarks, @NonNull TextView tvBookmarksTitle) {
        this.rootView = rootView;
        this.bookmarksAppbar = bookmarksAppbar;
        this.cbBookmarksEdit = cbBookmarksEdit;
        this.pbBookmarks = pbBookmarks;
        this.placeholderBookmarks = placeholderBookmarks;
        this.rvBookmarks = rvBookmarks;
        this.toolbarBookmarks = toolbarBookmarks;
        this.tvBookmarksTitle = tvBookmarksTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so a non-null parent still gives the root its layout params while bind
        // receives the layout root instead of the parent; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookmarksBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Each id is set before its lookup and a miss breaks out at once; e.g. with rv_bookmarks
        // absent, the first four views are found and the toolbar and title lookups never run.
        missingId: {
            id = R.id.bookmarks_appbar;
            // findChildViewById searches the views under rootView, not rootView itself, and a view
            // of another class under this id fails with ClassCastException here, not with the
            // missing-view error.
            AppBarLayout bookmarksAppbar = ViewBindings.findChildViewById(rootView, id);
            if (bookmarksAppbar == null) {
                break missingId;
            }
            id = R.id.cb_bookmarks_edit;
            CheckBox cbBookmarksEdit = ViewBindings.findChildViewById(rootView, id);
            if (cbBookmarksEdit == null) {
                break missingId;
            }
            id = R.id.pb_bookmarks;
            ProgressBar pbBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (pbBookmarks == null) {
                break missingId;
            }
            id = R.id.placeholder_bookmarks;
            View placeholderBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (placeholderBookmarks == null) {
                break missingId;
            }
            id = R.id.rv_bookmarks;
            RecyclerView rvBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (rvBookmarks == null) {
                break missingId;
            }
            id = R.id.toolbar_bookmarks;
            MaterialToolbar toolbarBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBookmarks == null) {
                break missingId;
            }
            id = R.id.tv_bookmarks_title;
            TextView tvBookmarksTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmarksTitle == null) {
                break missingId;
            }
            // The cast holds only when rootView is the layout's CoordinatorLayout root.
            return new FragmentBookmarksBinding((CoordinatorLayout) rootView, bookmarksAppbar, cbBookmarksEdit, pbBookmarks, placeholderBookmarks, rvBookmarks, toolbarBookmarks, tvBookmarksTitle);
        }
        // Reached only through a break; getResourceName turns the failed id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
