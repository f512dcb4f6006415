/*
 * WebView subclass that only forwards context, attributes and default style attribute to the
 * WebView constructor.
 */
package app.annotation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

@SuppressLint("SetJavaScriptEnabled")
public final class TelnetroWebView extends WebView {

    public TelnetroWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
