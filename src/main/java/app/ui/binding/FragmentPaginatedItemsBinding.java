/*
 * Inflates or wraps the paginated items layout and binds its required views under a LinearLayout
 * root. bind checks the three ids in order and stops at the first absent one, throwing
 * NullPointerException with that id's resource name. Otherwise it casts the root and builds the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import ro.echo.R;

/** View binding of res/layout/fragment_paginated_items.xml. */
public final class FragmentPaginatedItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Final and non-null once built, because bind never constructs an instance with any view
     * missing.
     */
    @NonNull
    public final ProgressBar pbFirstPage;
    @NonNull
    public final RecyclerView rvItems;
    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentPaginatedItemsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbFirstPage,
            @NonNull RecyclerView rvItems, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.pbFirstPage = pbFirstPage;
        this.rvItems = rvItems;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaginatedItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaginatedItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false argument defers attachment to the addView call below; a non-null parent still
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_paginated_items, parent, false);
        // parent must be non-null when this is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaginatedItemsBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.pb_first_page;
            ProgressBar pbFirstPage = ViewBindings.findChildViewById(rootView, id);
            if (pbFirstPage == null) {
                break missingId;
            }
            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }
            // Last lookup; if it fails after pb_first_page and rv_items succeeded, the message
            // names toolbar.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Casting here means a root of any type other than LinearLayout throws
            // ClassCastException after every lookup has passed.
            return new FragmentPaginatedItemsBinding((LinearLayout) rootView, pbFirstPage, rvItems, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
