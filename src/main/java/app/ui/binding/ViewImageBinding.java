package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * One ImageView under a plain View root, which b() returns.
 */
public final class ViewImageBinding implements j2.a_2 {
    public final ImageView image;

    public final View root;

    @Override
    public final View b() {
        return root;
    }

    public ViewImageBinding(View root, ImageView image) {
        this.root = root;
        this.image = image;
    }
}
