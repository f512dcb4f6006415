/*
 * Keeps a web page screen's views supplied by the caller; the constructor stores them, and nothing
 * here inflates, finds or configures either view.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import no.rensavo.presentation.common.view.StatefulWebView;

/**
 * A StatefulWebView and a linear progress indicator, both under the CoordinatorLayout root that
 * getRoot() returns.
 */
public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
    public final LinearProgressIndicator progressBar;

    public final StatefulWebView webView;

    public final CoordinatorLayout root;

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * progressBar comes before webView; each is stored unchanged, without null checks.
     */
    public WebPageBinding(
            CoordinatorLayout root,
            LinearProgressIndicator progressBar,
            StatefulWebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
