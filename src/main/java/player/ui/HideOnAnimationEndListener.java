/*
 * Hides the given view when an animation ends and ignores start, repeat and cancel.
 */
package player.ui;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.clicks.ViewUtilsKt;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {
    public final View view;

    public HideOnAnimationEndListener(ConstraintLayout view2) {
        this.view = view2;
    }

    /**
     * Nothing to do here: Android follows onAnimationCancel with onAnimationEnd, so a cancelled
     * animation still hides the view.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ViewUtilsKt.setVisibleIf(this.view, Boolean.FALSE);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
