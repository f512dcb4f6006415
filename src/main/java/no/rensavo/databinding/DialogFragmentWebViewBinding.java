/*
 * Binds the web-view dialog layout, whose FrameLayout root holds a progress bar and a
 * StatefulWebView from the app's own view package. The inflate overloads hand the root to bind,
 * which requires both children and throws a NullPointerException naming the first absent one.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import no.rensavo.presentation.common.view.StatefulWebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_web_view.xml. */
public final class DialogFragmentWebViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final StatefulWebView webView;

    /**
     * Private; instances come only from bind, with both views found.
     */
    private DialogFragmentWebViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbLoading, @NonNull StatefulWebView webView) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, not the parent. Attaching is
        // then done by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentWebViewBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.web_view;
            StatefulWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, matching getRoot's return type; a root of another
            // type fails with ClassCastException after both lookups succeed.
            return new DialogFragmentWebViewBinding((FrameLayout) rootView, pbLoading, webView);
        }
        // If pb_loading is absent, id still holds R.id.pb_loading and web_view is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
