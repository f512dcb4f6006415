/*
 * Wraps one recent-release list row: the root layout with its action button, cover view and
 * progress text. It is built either directly or by inflate, which inflates the row layout and
 * looks up each child by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import no.rensavo.presentation.common.view.ReleaseCoverView;

import androidx.viewbinding.ViewBindings;

import ro.echo.R;

import ui.Binding;

public final class RecentReleaseItemBinding implements Binding {
    public final ConstraintLayout root;
    public final ImageButton actionButton;
    public final ReleaseCoverView coverView;
    public final TextView progressText;

    public RecentReleaseItemBinding(
            ConstraintLayout root,
            ImageButton actionButton,
            ReleaseCoverView coverView,
            TextView progressText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.coverView = coverView;
        this.progressText = progressText;
    }

    public static RecentReleaseItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false, so the inflater does not add the row to the RecyclerView; the
        // parent is still used to build the row's layout params.
        View view = inflater.inflate(R.layout.item_recent_release, parent, false);
        // id always holds the ID last searched for, so when a lookup returns null the exception
        // names that view; for example, a missing cover view reports the resource name of
        // R.id.iv_release.
        int id = R.id.bt_release_action;
        ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.iv_release;
            ReleaseCoverView coverView = (ReleaseCoverView) ViewBindings.findChildViewById(view, id);
            if (coverView != null) {
                id = R.id.tv_book_progress;
                TextView progressText = (TextView) ViewBindings.findChildViewById(view, id);
                if (progressText != null) {
                    return new RecentReleaseItemBinding((ConstraintLayout) view, actionButton, coverView, progressText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
