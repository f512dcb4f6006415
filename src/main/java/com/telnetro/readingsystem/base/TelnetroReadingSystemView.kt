/*
 * Gives callers the reading-system view's engine, its web view, teardown and a renderer-crash
 * hook. Each call is passed on to the matching internal member of TelnetroView.
 */
package com.telnetro.readingsystem.base

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.annotation.TelnetroView

class TelnetroReadingSystemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TelnetroView(
    context,
    attrs,
    defStyleAttr,
) {
    fun destroy() {
        destroyInternal()
    }

    /**
     * The result is nullable, so callers must allow for no engine being available.
     */
    fun getReadingSystemEngine(): ReadingSystemEngine? {
        return readingSystemEngineInternal
    }

    fun getWebView(): WebView? {
        return webViewInternal
    }

    /**
     * Sets a callback invoked when the web view's renderer process crashes.
     */
    fun setOnRendererProcessCrash(onRendererCrash: () -> Unit) {
        setOnRendererProcessCrashInternal(onRendererCrash)
    }
}
