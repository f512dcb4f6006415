/*
 * Wraps a LinearLayout root holding an ImageView and a TextView. There is no inflate or bind here;
 * the public constructor takes the three views as found elsewhere and only stores them.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/view_bt_play.xml; PlaybackActionInflater inflates it and calls the constructor. */
public final class ViewBtPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;

    /**
     * The constructor does no lookup or null check, so the caller must pass views taken from the
     * same inflated tree.
     */
    public ViewBtPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
