/*
 * Abstract Target2 with fixed dimensions and no view. getSize answers right away with the stored
 * size. Most lifecycle callbacks are final no-ops, and only onLoadCleared and onResourceReady are
 * left to subclasses.
 */
package app.target;

import android.graphics.drawable.Drawable;

import i4.l_2;

public abstract class SizedTarget<T> implements Target2<T> {
    public final int height;
    /**
     * This is the only mutable state; setRequest writes it and getRequest returns it.
     */
    public e4.d_2 request;
    public final int width;

    public SizedTarget() {
        // Both dimensions are always Integer.MIN_VALUE. If l_2.j rejects that pair, construction
        // fails with an IllegalArgumentException that names both values.
        if (l_2.j(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ");
        stringBuilder.append(Integer.MIN_VALUE);
        stringBuilder.append(" and height: ");
        stringBuilder.append(Integer.MIN_VALUE);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    @Override
    public final e4.d_2 getRequest() {
        return this.request;
    }

    @Override
    public final void g() {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    /**
     * The callback runs at once with the stored size, so no callback is ever kept for
     * removeCallback to remove.
     */
    @Override
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        sizeReadyCallback.onSizeReady(this.width, this.height);
    }

    @Override
    public final void setRequest(e4.d_2 request) {
        this.request = request;
    }

    @Override
    public final void removeCallback(SizeReadyCallback sizeReadyCallback) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }
}
