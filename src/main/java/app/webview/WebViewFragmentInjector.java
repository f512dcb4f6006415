/*
 * Lets the generated component inject a WebViewFragment's dependencies into it.
 */
package app.webview;

public interface WebViewFragmentInjector {
    void injectWebView(WebViewFragment webViewFragment);
}
