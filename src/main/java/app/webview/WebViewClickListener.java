/*
 * Click listener whose onClick loads WebViewFragment's companion into a local and does nothing
 * further.
 */
package app.webview;

import android.view.View;

public final class WebViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        WebViewFragment.Companion companion = WebViewFragment.Companion;
    }
}
