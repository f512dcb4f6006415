/*
 * Holds a download control: an ImageButton, a circular progress indicator and a text, under a
 * ViewGroup root. Nothing is inflated or looked up here. The public constructor stores the views
 * it receives, and getRoot returns that same root.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import ro.echo.R;

/** View binding of res/layout/view_download.xml; DownloadBindingInflater inflates it and calls the constructor. */
public final class ViewDownloadBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    /**
     * An ImageButton rather than an ImageView, unlike the image fields of the other bindings.
     */
    @NonNull
    public final ImageButton image;
    @NonNull
    public final CircularProgressIndicator pbDownload;
    @NonNull
    public final TextView tvDownload;

    public ViewDownloadBinding(@NonNull ViewGroup rootView, @NonNull ImageButton image, @NonNull CircularProgressIndicator pbDownload, @NonNull TextView tvDownload) {
        this.rootView = rootView;
        this.image = image;
        this.pbDownload = pbDownload;
        this.tvDownload = tvDownload;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

}
