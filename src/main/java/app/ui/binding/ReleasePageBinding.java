/*
 * Binds a release page under a CoordinatorLayout root: buttons, play buttons, a cover, progress
 * views, rating views, a list, text views and a nested ReleaseActionsBinding. The constructor
 * stores each view under a generic name and then assigns 21 of them again to the caller-facing
 * names, so each such pair of fields is one view. contentBinding, scrollView, ratingBar,
 * ratingView, userRatingView, descriptionView, labelView and detailView get no second name.
 * Nothing here inflates or looks up views; callers pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.whinc.widget.ratingbar.RatingBar;

import no.rensavo.presentation.common.view.PlayReleaseButton;
import no.rensavo.presentation.common.view.RatingView;
import no.rensavo.presentation.common.view.ReleaseCoverView;
import no.rensavo.presentation.common.view.textview.ChainTextView;
import no.rensavo.presentation.common.view.textview.EllipsizeTextView;

public final class ReleasePageBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Refers to the same view as btEditRating.
     */
    public final MaterialButton primaryButton;

    /**
     * Refers to the same view as btOpenExternalApp.
     */
    public final MaterialButton secondaryButton;

    /**
     * Refers to the same view as btPlayRelease; secondaryPlayButton is btPlayReleasePreview.
     */
    public final PlayReleaseButton playButton;

    public final PlayReleaseButton secondaryPlayButton;

    /**
     * Refers to the same view as btReadRelease; shareButton is btSendRating.
     */
    public final MaterialButton actionButton;

    public final MaterialButton shareButton;

    /**
     * Nested binding for the actions block; its own getRoot() returns its own root, not this page's.
     */
    public final ReleaseActionsBinding contentBinding;

    /**
     * Refers to the same view as containerUserRating.
     */
    public final FrameLayout frame;

    /**
     * groupA is groupReleaseDescription, and groupB is groupScreenContent.
     */
    public final Group groupA;

    public final Group groupB;

    public final ReleaseCoverView cover;

    public final NestedScrollView scrollView;

    /**
     * progressIndicator is pbContentLoading and spinner is progressBar, so the alias named
     * progressBar holds the ProgressBar, not the LinearProgressIndicator.
     */
    public final LinearProgressIndicator progressIndicator;

    public final ProgressBar spinner;

    public final RatingBar ratingBar;

    public final RatingView ratingView;

    public final RatingView userRatingView;

    /**
     * Refers to the same view as releaseProgressContainer.
     */
    public final LinearLayout infoLayout;

    /**
     * Refers to the same view as rvReleaseDetails.
     */
    public final RecyclerView tracksList;

    /**
     * Refers to the same view as tvRateTitle; artistsView is ratingNoteView, and releaseInfoView
     * is tvReleaseAccessibilityHint.
     */
    public final MaterialTextView titleView;

    public final MaterialTextView artistsView;

    public final MaterialTextView releaseInfoView;

    /**
     * This view is tvReleaseActors; the alias tvReleaseSubtitle points to tagsView instead.
     */
    public final ChainTextView subtitleView;

    public final EllipsizeTextView descriptionView;

    public final MaterialTextView labelView;

    public final ChainTextView tagsView;

    public final MaterialTextView detailView;

    /**
     * footerView is tvTotalVotes, and statusView is tvYourRatingTitle.
     */
    public final MaterialTextView footerView;

    public final MaterialTextView statusView;

    public final CoordinatorLayout root;

    // The names the page's callers use (view ids in camel case); each is the same view as the
    // generic field beside it.
    public final MaterialButton btEditRating;
    public final MaterialButton btOpenExternalApp;
    public final PlayReleaseButton btPlayRelease;
    public final PlayReleaseButton btPlayReleasePreview;
    public final MaterialButton btReadRelease;
    public final MaterialButton btSendRating;
    public final FrameLayout containerUserRating;
    public final Group groupReleaseDescription;
    public final Group groupScreenContent;
    public final ReleaseCoverView ivReleaseCover;
    public final LinearProgressIndicator pbContentLoading;
    public final ProgressBar progressBar;
    public final LinearLayout releaseProgressContainer;
    public final RecyclerView rvReleaseDetails;
    public final MaterialTextView tvRateTitle;
    public final MaterialTextView ratingNoteView;
    public final MaterialTextView tvReleaseAccessibilityHint;
    public final ChainTextView tvReleaseActors;
    public final ChainTextView tvReleaseSubtitle;
    public final MaterialTextView tvTotalVotes;
    public final MaterialTextView tvYourRatingTitle;

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Many parameters share a type: seven MaterialTextViews, four MaterialButtons, two
     * PlayReleaseButtons, two Groups, two RatingViews and two ChainTextViews. A swapped argument
     * therefore compiles and silently rebinds both a generic field and its alias.
     */
    public ReleasePageBinding(
            CoordinatorLayout root,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            PlayReleaseButton playButton, PlayReleaseButton secondaryPlayButton,
            MaterialButton actionButton, MaterialButton shareButton,
            ReleaseActionsBinding contentBinding, FrameLayout frame,
            Group groupA, Group groupB,
            ReleaseCoverView cover, NestedScrollView scrollView,
            LinearProgressIndicator progressIndicator, ProgressBar spinner,
            RatingBar ratingBar, RatingView ratingView, RatingView userRatingView,
            LinearLayout infoLayout, RecyclerView tracksList,
            MaterialTextView titleView, MaterialTextView artistsView,
            MaterialTextView releaseInfoView,
            ChainTextView subtitleView, EllipsizeTextView descriptionView,
            MaterialTextView labelView, ChainTextView tagsView,
            MaterialTextView detailView,
            MaterialTextView footerView, MaterialTextView statusView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.playButton = playButton;
        this.secondaryPlayButton = secondaryPlayButton;
        this.actionButton = actionButton;
        this.shareButton = shareButton;
        this.contentBinding = contentBinding;
        this.frame = frame;
        this.groupA = groupA;
        this.groupB = groupB;
        this.cover = cover;
        this.scrollView = scrollView;
        this.progressIndicator = progressIndicator;
        this.spinner = spinner;
        this.ratingBar = ratingBar;
        this.ratingView = ratingView;
        this.userRatingView = userRatingView;
        this.infoLayout = infoLayout;
        this.tracksList = tracksList;
        this.titleView = titleView;
        this.artistsView = artistsView;
        this.releaseInfoView = releaseInfoView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.labelView = labelView;
        this.tagsView = tagsView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.statusView = statusView;
        // The aliases come from the same parameters, so they always match their generic fields;
        // since every field is final, neither can later be pointed elsewhere.
        this.btEditRating = primaryButton;
        this.btOpenExternalApp = secondaryButton;
        this.btPlayRelease = playButton;
        this.btPlayReleasePreview = secondaryPlayButton;
        this.btReadRelease = actionButton;
        this.btSendRating = shareButton;
        this.containerUserRating = frame;
        this.groupReleaseDescription = groupA;
        this.groupScreenContent = groupB;
        this.ivReleaseCover = cover;
        this.pbContentLoading = progressIndicator;
        this.progressBar = spinner;
        this.releaseProgressContainer = infoLayout;
        this.rvReleaseDetails = tracksList;
        this.tvRateTitle = titleView;
        this.ratingNoteView = artistsView;
        this.tvReleaseAccessibilityHint = releaseInfoView;
        this.tvReleaseActors = subtitleView;
        this.tvReleaseSubtitle = tagsView;
        this.tvTotalVotes = footerView;
        this.tvYourRatingTitle = statusView;
    }
}
