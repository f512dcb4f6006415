/*
 * Inflates a square release item for a RecyclerView and gathers its cover, its authors chain text,
 * its number and its title. The lookups run in a fixed order: cover, authors, number, title. The
 * first one that returns null ends the method with a NullPointerException whose message carries
 * that view's resource name. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import no.rensavo.presentation.common.view.ReleaseCoverView;
import no.rensavo.presentation.common.view.textview.ChainTextView;

import ro.echo.R;

public final class ItemSquareReleaseBinding implements androidx.viewbinding.ViewBinding {
    public final ReleaseCoverView cover;

    public final ChainTextView authors;

    public final TextView number;

    public final TextView title;

    public final ConstraintLayout root;

    public static ItemSquareReleaseBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // The view is inflated unattached and never added to parent here; parent only sets the
        // layout params.
        View root = inflater.inflate(R.layout.item_square_release, parent, false);
        // id holds the view being looked up, so a missing one can be named in the error
        int id = R.id.iv_release;
        ReleaseCoverView cover = (ReleaseCoverView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iv_release);
        if (cover != null) {
            id = R.id.tv_release_authors;
            ChainTextView authors = (ChainTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_release_authors);
            if (authors != null) {
                id = R.id.tv_release_number;
                // Each cast names the field's type, so a view of another class under this id fails
                // with a ClassCastException rather than with the null error below.
                TextView number = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_release_number);
                if (number != null) {
                    id = R.id.tv_release_title;
                    TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_release_title);
                    if (title != null) {
                        return new ItemSquareReleaseBinding((ConstraintLayout) root, cover, authors, number, title);
                    }
                }
            }
        }
        // For example, if cover and authors are found but tv_release_number is missing, id was
        // last set to tv_release_number, so that is the name reported.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Stores each view as given. inflate checks every view for null before calling this
     * constructor; direct callers get no such check.
     */
    public ItemSquareReleaseBinding(
            ConstraintLayout root,
            ReleaseCoverView cover,
            ChainTextView authors,
            TextView number,
            TextView title) {
        this.root = root;
        this.cover = cover;
        this.authors = authors;
        this.number = number;
        this.title = title;
    }
}
