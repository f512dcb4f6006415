/*
 * Inflates a series item for a RecyclerView and collects its cover and two text views. Each
 * required view is looked up in turn, and the first one missing stops creation with a
 * NullPointerException naming its resource id. inflate always passes variant 1, though the public
 * constructor accepts any value.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import no.rensavo.presentation.common.view.ReleaseCoverView;

import ro.echo.R;

public final class ItemSeriesBinding implements androidx.viewbinding.ViewBinding {
    // Tells which layout this binding was created for
    public final int variant;

    public final ConstraintLayout root;

    public final FrameLayout cover;

    public final MaterialTextView title;

    public final MaterialTextView subtitle;

    public ItemSeriesBinding(ConstraintLayout root, FrameLayout cover,
            MaterialTextView title, MaterialTextView subtitle, int variant) {
        this.variant = variant;
        this.root = root;
        this.cover = cover;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The view is inflated with attachToRoot false and is never added to parent here; parent only
     * supplies layout params, so placing the view is left to the caller.
     */
    public static ItemSeriesBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        View root = inflater.inflate(R.layout.item_series, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id = R.id.iv_series_image;
        // Looked up as a ReleaseCoverView, then stored in the cover field, which is typed
        // FrameLayout.
        ReleaseCoverView cover = (ReleaseCoverView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iv_series_image);
        if (cover != null) {
            id = R.id.tv_series_title;
            MaterialTextView title = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_series_title);
            if (title != null) {
                id = R.id.tv_subtitle;
                MaterialTextView subtitle = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_subtitle);
                if (subtitle != null) {
                    // The root is cast to ConstraintLayout, so a layout with a different root type
                    // fails here.
                    return new ItemSeriesBinding((ConstraintLayout) root, cover, title, subtitle, 1);
                }
            }
        }
        // id is the last id assigned; for example, it is tv_series_title when the cover exists but
        // the title does not.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
