/*
 * Binds an already inflated rating row: it finds the details icon, rating view and note text
 * inside it and keeps the view itself as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import no.rensavo.presentation.common.view.RatingView;

import androidx.viewbinding.ViewBindings;

import ro.echo.R;

import ui.Binding;

public final class ReleaseRatingBinding implements Binding {
    public final ConstraintLayout root;
    public final ImageView openDetailsIcon;
    public final RatingView ratingView;
    public final TextView ratingNoteText;

    public ReleaseRatingBinding(ConstraintLayout root, ImageView openDetailsIcon, RatingView ratingView, TextView ratingNoteText) {
        this.root = root;
        this.openDetailsIcon = openDetailsIcon;
        this.ratingView = ratingView;
        this.ratingNoteText = ratingNoteText;
    }

    public static ReleaseRatingBinding bind(View view) {
        // The three lookups run in order and stop at the first missing child; i then still holds
        // that child's ID, which the thrown NullPointerException turns into a resource name.
        int i = R.id.iv_open_details;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.rating_view;
            RatingView ratingView = (RatingView) ViewBindings.findChildViewById(view, i);
            if (ratingView != null) {
                i = R.id.tv_rating_note;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // The view passed in must itself be a ConstraintLayout, or this cast fails
                    // after all three children have been found.
                    return new ReleaseRatingBinding((ConstraintLayout) view, imageView, ratingView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
