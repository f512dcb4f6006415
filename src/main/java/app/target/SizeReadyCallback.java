/*
 * Single-method callback that receives a width and a height, as passed by Target2.getSize.
 */
package app.target;

public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
