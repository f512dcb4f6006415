/*
 * Binds the series details layout. Both inflate overloads go through bind, which resolves five
 * required descendants of a CoordinatorLayout root and throws NullPointerException naming the
 * first id it cannot find. The returned object holds only final references, so it reflects the
 * hierarchy as it was at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import ro.echo.R;

/** View binding of res/layout/fragment_series_details.xml. */
public final class FragmentSeriesDetailsBinding implements ViewBinding {
    /**
     * Same object given to bind, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final LinearProgressIndicator pbSeriesContent;
    @NonNull
    public final RecyclerView rvReleases;
    @NonNull
    public final MaterialToolbar toolbarSeries;
    @NonNull
    public final MaterialTextView tvSeriesDescription;
    @NonNull
    public final MaterialTextView tvSeriesTitle;

    /**
     * Private; bind is the sole caller and passes views it has already checked for null.
     */
    private FragmentSeriesDetailsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearProgressIndicator pbSeriesContent, @NonNull RecyclerView rvReleases,
            @NonNull MaterialToolbar toolbarSeries, @NonNull MaterialTextView tvSeriesDescription,
            @NonNull MaterialTextView tvSeriesTitle) {
        this.rootView = rootView;
        this.pbSeriesContent = pbSeriesContent;
        this.rvReleases = rvReleases;
        this.toolbarSeries = toolbarSeries;
        this.tvSeriesDescription = tvSeriesDescription;
        this.tvSeriesTitle = tvSeriesTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; attachment, if requested, is done by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.fragment_series_details, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeriesDetailsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after any break it identifies the missing view
        // for the message below.
        int id;
        missingId: {
            // Lookups stop at the first null, so with two ids missing only the earlier one is
            // reported.
            id = R.id.pb_series_content;
            LinearProgressIndicator pbSeriesContent = ViewBindings.findChildViewById(rootView, id);
            if (pbSeriesContent == null) break missingId;
            id = R.id.rv_releases;
            RecyclerView rvReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvReleases == null) break missingId;
            id = R.id.toolbar_series;
            MaterialToolbar toolbarSeries = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSeries == null) break missingId;
            id = R.id.tv_series_description;
            MaterialTextView tvSeriesDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesDescription == null) break missingId;
            // Example: if pb_series_content through tv_series_description are found and
            // tv_series_title is not, id stays R.id.tv_series_title and its name is thrown.
            id = R.id.tv_series_title;
            MaterialTextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSeriesTitle == null) break missingId;
            return new FragmentSeriesDetailsBinding((CoordinatorLayout) rootView, pbSeriesContent, rvReleases,
                    toolbarSeries, tvSeriesDescription, tvSeriesTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break; a complete lookup returns from inside the block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
