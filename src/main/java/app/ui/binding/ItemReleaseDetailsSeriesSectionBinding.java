/*
 * Binds the series section of a release details screen from item_release_details_series_section: a
 * see-all button, a RecyclerView for the section's items, and a title text under a
 * ConstraintLayout root. inflate builds the view tree and hands the root to bind. bind finds each
 * child in order and throws at the first absent one, so a constructed binding always holds three
 * non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import ro.echo.R;

/** View binding of res/layout/item_release_details_series_section.xml. */
public final class ItemReleaseDetailsSeriesSectionBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. bind casts the incoming root to ConstraintLayout, and a
     * root of another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btSeeAllSeries;
    @NonNull
    public final RecyclerView rvSectionItems;
    @NonNull
    public final MaterialTextView tvSectionTitle;

    /**
     * Private. bind reaches it only after all three lookups have returned non-null views.
     */
    private ItemReleaseDetailsSeriesSectionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btSeeAllSeries,
            @NonNull RecyclerView rvSectionItems, @NonNull MaterialTextView tvSectionTitle) {
        this.rootView = rootView;
        this.btSeeAllSeries = btSeeAllSeries;
        this.rvSectionItems = rvSectionItems;
        this.tvSectionTitle = tvSectionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReleaseDetailsSeriesSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the section detached, with no parent and no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReleaseDetailsSeriesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the section root. The parent
        // contributes only layout parameters.
        View root = inflater.inflate(R.layout.item_release_details_series_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReleaseDetailsSeriesSectionBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // The button is looked up first. If bt_see_all_series and rv_section_items are both
        // missing, the exception names bt_see_all_series.
        missingId: {
            id = R.id.bt_see_all_series;
            MaterialButton btSeeAllSeries = ViewBindings.findChildViewById(rootView, id);
            if (btSeeAllSeries == null) {
                break missingId;
            }
            id = R.id.rv_section_items;
            RecyclerView rvSectionItems = ViewBindings.findChildViewById(rootView, id);
            if (rvSectionItems == null) {
                break missingId;
            }
            id = R.id.tv_section_title;
            MaterialTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionTitle == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout only here, after every child lookup has passed.
            return new ItemReleaseDetailsSeriesSectionBinding((ConstraintLayout) rootView, btSeeAllSeries, rvSectionItems,
                    tvSectionTitle);
        }
        // id holds the failed lookup's resource id, which is turned into a readable
        // "package:id/entry" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
