package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * One ImageView under a plain View root, which getRoot() returns.
 */
public final class ViewImageBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView image;

    public final View root;

    @Override
    public final View getRoot() {
        return root;
    }

    public ViewImageBinding(View root, ImageView image) {
        this.root = root;
        this.image = image;
    }
}
