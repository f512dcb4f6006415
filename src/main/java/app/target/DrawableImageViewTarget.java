/*
 * ImageViewTarget for Drawable resources that places each drawable directly into the wrapped
 * ImageView.
 */
package app.target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class DrawableImageViewTarget extends ImageViewTarget<Drawable> {
    public DrawableImageViewTarget(View view) {
        super(view);
    }

    @Override
    public final void setResource(Drawable drawable) {
        ((ImageView) this.a).setImageDrawable(drawable);
    }
}
