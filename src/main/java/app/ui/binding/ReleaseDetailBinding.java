/*
 * Holds a release detail card's views under a FrameLayout root: a cover, a stack cover, a button,
 * three text views, two ConstraintLayouts and a second FrameLayout. The constructor only stores
 * what it is given. getRoot returns root, which is a separate field from frame even though both
 * are FrameLayouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import no.rensavo.presentation.common.view.ReleaseCoverView;
import no.rensavo.presentation.common.view.StackCoverView;

public final class ReleaseDetailBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ReleaseCoverView cover;

    @NonNull
    public final StackCoverView stackCover;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView subtitleView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView numberView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final FrameLayout frame;

    @Override
    public final @NonNull View getRoot() {
        return root;
    }

    /**
     * Declared after getRoot but, being final, still set in the constructor before getRoot can
     * ever be called.
     */
    public final FrameLayout root;

    /**
     * The parameter order is not the field order. root and frame share a type, as do container and
     * infoLayout and the three text views, so mixing them up still compiles.
     */
    public ReleaseDetailBinding(
            @NonNull FrameLayout root,
            @NonNull MaterialButton button,
            @NonNull ConstraintLayout container,
            @NonNull ConstraintLayout infoLayout,
            @NonNull FrameLayout frame,
            @NonNull ReleaseCoverView cover,
            @NonNull StackCoverView stackCover,
            @NonNull MaterialTextView titleView,
            @NonNull MaterialTextView subtitleView,
            @NonNull MaterialTextView numberView) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.infoLayout = infoLayout;
        this.frame = frame;
        this.cover = cover;
        this.stackCover = stackCover;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.numberView = numberView;
    }
}
