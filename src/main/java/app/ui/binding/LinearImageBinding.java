/*
 * Keeps a LinearLayout root with an ImageView and a TextView supplied by the caller; this class
 * has no inflate or bind, so the views must already have been found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An ImageView and a TextView under a LinearLayout root, which getRoot() returns.
 */
public final class LinearImageBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView image;

    public final TextView text;

    public final LinearLayout root;

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Stores the three views as given, with no null checks.
     */
    public LinearImageBinding(LinearLayout root, ImageView image, TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }
}
