/*
 * ImageViewTarget for Bitmap resources that places each bitmap directly into the wrapped
 * ImageView.
 */
package app.target;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {
    public BitmapImageViewTarget(View view) {
        super(view);
    }

    /**
     * A null bitmap clears the view; the base class relies on this before it shows a placeholder.
     */
    @Override
    public final void setResource(Bitmap bitmap) {
        ((ImageView) this.a).setImageBitmap(bitmap);
    }
}
