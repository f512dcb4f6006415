/*
 * Holds the views of the banner group layout: a CoordinatorLayout root, a linear loading
 * indicator, the banner list, a toolbar and a title text. Both inflate overloads end in bind,
 * which looks up every view by id under the root and builds the binding only if all four are
 * found. The final fields are set once, so a binding stays tied to the view tree it was built
 * from.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/fragment_banner_group.xml. */
public final class FragmentNorleRelBinding implements ViewBinding {
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator pbLoading;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBanners;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvNorleRelTitle;

    private FragmentNorleRelBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView, @NonNull com.google.android.material.progressindicator.LinearProgressIndicator pbLoading, @NonNull androidx.recyclerview.widget.RecyclerView rvBanners, @NonNull com.google.android.material.appbar.MaterialToolbar toolbar, @NonNull com.google.android.material.textview.MaterialTextView tvNorleRelTitle) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.rvBanners = rvBanners;
        this.toolbar = toolbar;
        this.tvNorleRelTitle = tvNorleRelTitle;
    }

    @Override
    @NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * to nothing.
     */
    @NonNull
    public static FragmentNorleRelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNorleRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens below, because inflating with attach set would return the parent
        // instead of the inflated root that bind needs.
        View root = inflater.inflate(R.layout.fragment_banner_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNorleRelBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Lookups run in field order, and each null leaves the block at once. A layout that lacks
        // both rv_banners and toolbar therefore reports rv_banners.
        missingId: {
            id = R.id.pb_loading;
            com.google.android.material.progressindicator.LinearProgressIndicator pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.rv_banners;
            androidx.recyclerview.widget.RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
            if (rvBanners == null) {
                break missingId;
            }
            id = R.id.toolbar;
            com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_norle_rel_title;
            com.google.android.material.textview.MaterialTextView tvNorleRelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNorleRelTitle == null) {
                break missingId;
            }
            // The root is cast to CoordinatorLayout, so a layout with another root type fails here
            // with a ClassCastException.
            return new FragmentNorleRelBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, pbLoading, rvBanners, toolbar, tvNorleRelTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
