package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Two ImageViews under a root kept as a plain View, which b() returns unchanged.
 */
public final class ImagePairBinding implements j2.a_2 {
    public final ImageView primaryImage;

    public final ImageView secondaryImage;

    public final View root;

    @Override
    public final View b() {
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
