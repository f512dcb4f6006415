/*
 * Shows a load's placeholder, error and result drawables in the ImageView held in the inherited
 * field a, and manages an animated result. onLoadStarted, onLoadFailed and onLoadCleared first
 * call setResource(null) and then set the given drawable, so the placeholder ends up on screen.
 * onResourceReady either lets the transition apply the result or calls the subclass's setResource.
 * If the result is Animatable, it is started and kept. onStart restarts it, while a() and
 * onLoadCleared stop it.
 */
package app.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.target.i_2;

public abstract class ImageViewTarget<Z> extends i_2<ImageView, Z> implements g4.d_2.a_2 {
    /**
     * This is the result currently running as an animation, or null when the result is not
     * Animatable or has been cleared.
     */
    public Animatable animatable;

    public ImageViewTarget(View view) {
        super(view);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // The animation is stopped before the reference is dropped, so a cleared result does not
        // keep running out of sight.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        // setResource(null) comes first so the subclass releases the old result. The placeholder
        // set on the next line then replaces the empty view.
        setResource(null);
        this.animatable = null;
        ((ImageView) this.a).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        ((ImageView) this.a).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        ((ImageView) this.a).setImageDrawable(drawable);
    }

    @Override
    public final void onStart() {
        // This only resumes an animation kept by onResourceReady. When nothing is kept, the call
        // does nothing.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void a() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    /**
     * Subclasses put the value into the view; null must clear it.
     */
    public abstract void setResource(Z resource);

    @Override
    public final void onResourceReady(Z resource, g4.d_2<? super Z> transition) {
        // When the transition has applied the resource itself, it is not set again here
        boolean transitioned = false;
        if (transition != null) {
            if (transition.a(resource, this)) {
                transitioned = true;
            }
        }
        if (!transitioned) {
            setResource(resource);
            if (resource instanceof Animatable) {
                Animatable animatable = (Animatable) resource;
                animatable.start();
                this.animatable = animatable;
                return;
            }
            this.animatable = null;
            return;
        }
        // This branch ends with the same Animatable handling as the one above, so an animated
        // result plays whether the transition or setResource placed it.
        if (resource instanceof Animatable) {
            Animatable animatable2 = (Animatable) resource;
            animatable2.start();
            this.animatable = animatable2;
            return;
        }
        this.animatable = null;
    }
}
