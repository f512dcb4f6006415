package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Two ImageViews under a root kept as a plain View, which getRoot() returns unchanged.
 */
public final class ImagePairBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final View root;

    @Override
    public final View getRoot() {
        return root;
    }

    public ImagePairBinding(
            @NonNull View root,
            @NonNull ImageView primaryImage,
            @NonNull ImageView secondaryImage) {
        this.root = root;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
