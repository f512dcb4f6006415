/*
 * Lets the generated component inject a WebViewDialogFragment's dependencies into it.
 */
package app.webview;

public interface HiltFragmentInjector {
    void injectFragment(WebViewDialogFragment webViewDialogFragment);
}
