/*
 * Makes the given view visible when an animation starts, so it shows for the whole animation; end,
 * repeat and cancel are ignored.
 */
package player.ui;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.clicks.ViewUtilsKt;

public final class ShowOnAnimationStartListener implements Animator.AnimatorListener {
    public final View view;

    public ShowOnAnimationStartListener(ConstraintLayout view2) {
        this.view = view2;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Visibility is not reset on end or cancel, so the view stays shown afterwards.
        ViewUtilsKt.setVisibleIf(this.view, Boolean.TRUE);
    }
}
