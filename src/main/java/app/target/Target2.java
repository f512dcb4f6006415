/*
 * Contract for the destination of a load. It stores its request, reports its size through
 * SizeReadyCallback, and receives start, failure and clear drawables and then the finished
 * resource with an optional transition.
 */
package app.target;

import android.graphics.drawable.Drawable;

import b4.l_2;

public interface Target2<R> extends l_2 {
    e4.d_2 getRequest();

    void getSize(SizeReadyCallback sizeReadyCallback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void onResourceReady(R resource, g4.d_2<? super R> transition);

    void removeCallback(SizeReadyCallback sizeReadyCallback);

    void setRequest(e4.d_2 request);
}
