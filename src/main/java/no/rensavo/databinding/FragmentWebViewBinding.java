/*
 * Holds the views of the web view layout: a FrameLayout root, a FrameLayout overlay, a ProgressBar
 * and a StatefulWebView. inflate builds the tree and hands its root to bind, which finds the three
 * children by id and throws if any is absent. A binding that is returned therefore always carries
 * all three views.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/fragment_web_view.xml. */
public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.FrameLayout containerProgressOverlay;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final no.rensavo.presentation.common.view.StatefulWebView webView;

    private FragmentWebViewBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout containerProgressOverlay, @NonNull android.widget.ProgressBar pbLoading, @NonNull no.rensavo.presentation.common.view.StatefulWebView webView) {
        this.rootView = rootView;
        this.containerProgressOverlay = containerProgressOverlay;
        this.pbLoading = pbLoading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither given container layout params nor attached.
     */
    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach left false keeps the inflated FrameLayout as the returned view.
        // Attaching is done afterwards with addView when the caller asks for it.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Lookups follow field order: overlay, progress bar, then web view. A layout with the
        // first two but no web_view passes two checks and reports web_view.
        missingId: {
            id = R.id.container_progress_overlay;
            android.widget.FrameLayout containerProgressOverlay = ViewBindings.findChildViewById(rootView, id);
            if (containerProgressOverlay == null) {
                break missingId;
            }
            id = R.id.pb_loading;
            android.widget.ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.web_view;
            no.rensavo.presentation.common.view.StatefulWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast needs the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FragmentWebViewBinding((android.widget.FrameLayout) rootView, containerProgressOverlay, pbLoading, webView);
        }
        // Turns the id left by the failed lookup into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
