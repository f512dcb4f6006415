/*
 * Shows a web page, given by the "url" fragment argument, in a bottom sheet stretched to the full
 * screen height. onCreateDialog supplies a WebViewBottomSheetDialog, which expands once attached,
 * fills the window and pads its container for the system bars. bindViews sets up the WebView with
 * JavaScript, DOM storage and LoadingWebViewClient, and onActivityCreated then loads the URL. The
 * progress bar pbLoading is driven from two sides: the view model's isLoading flow, and the
 * client's page start and finish callbacks.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Context
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import app.presentation.fragment.requireArgument
import app.lifecycle.observeInLifecycle
import app.viewbinding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import no.rensavo.databinding.DialogFragmentWebViewBinding
import no.rensavo.presentation.common.view.appendUserAgent
import no.rensavo.presentation.common.view.setVisibleAnimated
import no.rensavo.presentation.webview.WebViewViewModel
import ro.echo.R
import ui.layout.insets.SystemBarsPaddingApplier
import ui.layout.insets.applyInsetsListener
import view.clicks.fadeOut

internal class WebViewDialogFragment : HiltFragment() {

    override val layoutId = R.layout.dialog_fragment_web_view
    private val viewModel: WebViewViewModel by viewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.webView.apply {
            // Loads only when the WebView has no URL yet, so a page it already holds is not
            // restarted.
            if (url == null) {
                loadUrl(requireArgument("url"))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return WebViewBottomSheetDialog(context = requireContext(), theme = theme)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun bindViews() {
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            appendUserAgent()
            webViewClient = LoadingWebViewClient()
            webChromeClient = WebChromeClient()
        }
    }

    override fun setupViews() {
        // Each isLoading value shows or hides pbLoading; the page callbacks below can also change
        // it, so the last update wins.
        observeInLifecycle(viewModel.isLoading, ::bindLoadingState)
    }

    private fun bindLoadingState(isLoading: Boolean) {
        binding.pbLoading.setVisibleAnimated(isLoading)
    }

    val binding by fragmentViewBinding(DialogFragmentWebViewBinding::bind)

    private inner class LoadingWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Posted to the fragment's view, so the fade runs in a later main-thread pass and is
            // skipped when the fragment has no view.
            this@WebViewDialogFragment.view?.post {
                binding.pbLoading.fadeOut()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            this@WebViewDialogFragment.view?.post {
                binding.pbLoading.setVisibleAnimated(true)
            }
        }
    }

    private class WebViewBottomSheetDialog(context: Context, theme: Int) :
        BottomSheetDialog(context, theme) {

        /**
         * Runs once the dialog's views exist, since the sheet and its containers are looked up by
         * id here.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()

            // Make it full height (set height to: match_parent)
            behavior.apply {
                // Opens fully expanded; with skipCollapsed set, dragging it down hides it instead
                // of stopping at a collapsed height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
            // The sheet's own frame gets match_parent height, so the expanded sheet covers the
            // whole window.
            findViewById<View>(R.id.design_bottom_sheet)?.run {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // Use the entire screen window
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

            // Make both containers full screen + pad for insets
            findViewById<View>(R.id.container)?.apply {
                // With the window drawing behind the system bars, the container takes its padding
                // from the insets listener instead of fitting system windows itself.
                fitsSystemWindows = false
                applyInsetsListener(SystemBarsPaddingApplier)
            }
            // The coordinator must not fit system windows either, or it would add its own padding
            // for the bars.
            findViewById<View>(R.id.coordinator)?.fitsSystemWindows = false
        }
    }

    companion object {
        val TAG: String = WebViewDialogFragment::class.java.name
    }
}
