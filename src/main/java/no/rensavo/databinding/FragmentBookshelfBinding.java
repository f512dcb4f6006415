/*
 * Gives typed access to the nine views of the fragment_bookshelf layout under a CoordinatorLayout
 * root. The inflate overloads create the view hierarchy and pass it to bind, which resolves every
 * view by id in the order of the fields. Bind builds a binding only when all nine are present.
 * Otherwise it throws a NullPointerException that names the first missing id. The result holds
 * final references and adds no behaviour beyond lookup.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import no.rensavo.presentation.common.view.PlaceholderView;
import no.rensavo.presentation.common.view.ReleaseFilterView;
import ro.echo.R;

/** View binding of res/layout/fragment_bookshelf.xml. */
public final class FragmentBookshelfBinding implements ViewBinding {
    /**
     * Backs getRoot; all public views are looked up beneath this root.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final TextInputEditText etBookshelfName;
    @NonNull
    public final LinearProgressIndicator pbDataLoading;
    @NonNull
    public final PlaceholderView placeholderBookshelf;
    @NonNull
    public final ReleaseFilterView releaseTypeFilter;
    @NonNull
    public final RecyclerView rvBookshelf;
    @NonNull
    public final TextInputLayout tilBookshelfName;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialTextView tvBookshelfTitle;

    /**
     * Private; instances come only from bind, after every lookup returned a view.
     */
    private FragmentBookshelfBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull TextInputEditText etBookshelfName, @NonNull LinearProgressIndicator pbDataLoading,
            @NonNull PlaceholderView placeholderBookshelf, @NonNull ReleaseFilterView releaseTypeFilter,
            @NonNull RecyclerView rvBookshelf, @NonNull TextInputLayout tilBookshelfName,
            @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView tvBookshelfTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.etBookshelfName = etBookshelfName;
        this.pbDataLoading = pbDataLoading;
        this.placeholderBookshelf = placeholderBookshelf;
        this.releaseTypeFilter = releaseTypeFilter;
        this.rvBookshelf = rvBookshelf;
        this.tilBookshelfName = tilBookshelfName;
        this.toolbar = toolbar;
        this.tvBookshelfTitle = tvBookshelfTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's layout_* attributes have no
        // container to take effect in.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never done by the inflater here; the parent, when given, only lends its
        // layout params, and addView attaches afterwards if asked.
        View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this line throw, so callers must
            // supply a parent whenever they ask to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookshelfBinding bind(@NonNull View rootView) {
        // Each required lookup first writes its id here, so after a break this variable holds the
        // id of the view that was missing.
        int id;
        // Any break skips the return and falls through to the throw below; the return is reached
        // only if none of the nine checks breaks.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) break missingId;
            id = R.id.et_bookshelf_name;
            TextInputEditText etBookshelfName = ViewBindings.findChildViewById(rootView, id);
            if (etBookshelfName == null) break missingId;
            id = R.id.pb_data_loading;
            LinearProgressIndicator pbDataLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbDataLoading == null) break missingId;
            id = R.id.placeholder_bookshelf;
            PlaceholderView placeholderBookshelf = ViewBindings.findChildViewById(rootView, id);
            if (placeholderBookshelf == null) break missingId;
            // Example: with appbar through placeholder_bookshelf present and release_type_filter
            // absent, id is R.id.release_type_filter when this check breaks, so the exception
            // names release_type_filter and the later views are never looked up.
            id = R.id.release_type_filter;
            ReleaseFilterView releaseTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (releaseTypeFilter == null) break missingId;
            id = R.id.rv_bookshelf;
            RecyclerView rvBookshelf = ViewBindings.findChildViewById(rootView, id);
            if (rvBookshelf == null) break missingId;
            id = R.id.til_bookshelf_name;
            TextInputLayout tilBookshelfName = ViewBindings.findChildViewById(rootView, id);
            if (tilBookshelfName == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.tv_bookshelf_title;
            MaterialTextView tvBookshelfTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBookshelfTitle == null) break missingId;
            // The cast runs only after all views were found and throws ClassCastException if the
            // root is not a CoordinatorLayout.
            return new FragmentBookshelfBinding((CoordinatorLayout) rootView, appbar, etBookshelfName,
                    pbDataLoading, placeholderBookshelf, releaseTypeFilter, rvBookshelf, tilBookshelfName,
                    toolbar, tvBookshelfTitle);
        }
        // Converts the stored id into its resource name, such as package:id/entry, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
