/*
 * Holds the views of a release actions block: three ReleaseActionTextViews, an info
 * ConstraintLayout, three MaterialTextViews and a DownloadView, all under a root View. The
 * constructor stores each view under a generic name and stores six of them again under a second
 * name, so each such pair of fields refers to the same view. primaryAction and subtitleView have
 * no second name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import no.rensavo.presentation.common.view.DownloadView;
import no.rensavo.presentation.common.view.ReleaseActionTextView;

public final class ReleaseActionsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * This view has no alias field, so it can be reached only by this name.
     */
    public final ReleaseActionTextView primaryAction;

    public final DownloadView downloadView;

    public final MaterialTextView subtitleView;

    public final MaterialTextView titleView;

    public final MaterialTextView statusView;

    /**
     * ReleasePageBinding holds this binding as contentBinding; getRoot() returns this root, not the
     * page's.
     */
    public final View root;

    // The names the page's callers use (view ids in camel case).
    public final ReleaseActionTextView btActionFinish;
    /**
     * Refers to the same view as tertiaryAction. The other alias fields likewise mirror
     * secondaryAction, infoLayout, titleView, statusView and downloadView.
     */
    public final ReleaseActionTextView btActionWishlist;
    public final ConstraintLayout layoutBookmarks;
    public final MaterialTextView tvAddToBookshelf;
    public final MaterialTextView tvPurchase;
    public final DownloadView viewDownload;

    @NonNull
    public final ReleaseActionTextView secondaryAction;

    @NonNull
    public final ReleaseActionTextView tertiaryAction;

    @NonNull
    public final ConstraintLayout infoLayout;

    @Override
    public final @NonNull View getRoot() {
        return root;
    }

    /**
     * The argument order differs from the field order. primaryAction, secondaryAction and
     * tertiaryAction share a type, as do the three text views, so a swapped argument compiles and
     * binds the wrong view.
     */
    public ReleaseActionsBinding(
            @NonNull View root,
            @NonNull ReleaseActionTextView primaryAction,
            @NonNull ReleaseActionTextView secondaryAction,
            @NonNull ReleaseActionTextView tertiaryAction,
            @NonNull ConstraintLayout infoLayout,
            @NonNull MaterialTextView titleView,
            @NonNull MaterialTextView subtitleView,
            @NonNull MaterialTextView statusView,
            @NonNull DownloadView downloadView) {
        this.root = root;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.infoLayout = infoLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.downloadView = downloadView;
        // The aliases are set from the same arguments, so each pair points to one view; because
        // the fields are final, the pairs cannot drift apart later.
        this.btActionFinish = secondaryAction;
        this.btActionWishlist = tertiaryAction;
        this.layoutBookmarks = infoLayout;
        this.tvAddToBookshelf = titleView;
        this.tvPurchase = statusView;
        this.viewDownload = downloadView;
    }
}
