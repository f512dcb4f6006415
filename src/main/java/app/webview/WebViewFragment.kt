/*
 * Shows a web page in a WebView and turns taps on links whose path matches a book URL pattern into
 * native release-details navigation. The start URL comes from the fragment arguments and is loaded
 * only while the WebView has no page. The view model supplies the page state that switches
 * interception on, the loading flag that drives the progress overlay, and an event channel that
 * opens a warning dialog when a looked-up release does not exist. Back presses step through the
 * WebView history first, then hand control back to the activity.
 */
package app.webview

import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import view.clicks.fadeOut
import arguments.putArguments as withArgument
import dispatch.runOnMainThread as withMainContext
import errors.NotFoundError
import app.presentation.fragment.getAvailableHeight
import app.presentation.fragment.requireArgument
import ui.layout.insets.applyBottomInsetsPadding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle.observeInLifecycle
import app.livedata.postUnit
import logging.logDebug
import logging.logError
import app.navigation5.NavigationFactory
import no.rensavo.databinding.FragmentWebViewBinding
import no.rensavo.domain.model.Isbn
import no.rensavo.presentation.common.view.appendUserAgent
import no.rensavo.presentation.common.view.setVisibleAnimated
import no.rensavo.presentation.webview.WebViewViewModel
import result.Result
import ro.echo.R
import app.viewbinding.fragmentViewBinding

class WebViewFragment : HiltWebViewFragment() {
    private val binding by fragmentViewBinding(FragmentWebViewBinding::bind)
    private val viewModel: WebViewViewModel by viewModels()
    /**
     * Only checked for null: until the view model's page LiveData has emitted, no link is
     * intercepted and every URL loads inside the WebView.
     */
    private var state: BookUrlPatterns? = null
    /**
     * Starts enabled and is registered in onAttach with the fragment as lifecycle owner, so the
     * dispatcher only calls it while the fragment is started.
     */
    private val backCallback = BackPressCallback()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A WebView that already has a page is left alone, so the argument URL is loaded once
        // rather than on every state restore.
        if (binding.webView.url == null) {
            val url: String = requireArgument(ARG_URL)
            binding.webView.loadUrl(url)
        }
    }

    override fun initViews() = with(binding) {
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            appendUserAgent()
            this.webViewClient = PageWebViewClient()
            this.webChromeClient = WebChromeClient()
        }
        containerProgressOverlay.setOnClickListener(WebViewClickListener())

        root.doOnLayout { it.applyBottomInsetsPadding(getAvailableHeight()) }
    }

    override fun initObservers() {
        // Storing the emitted page is what turns link interception on in shouldOverrideUrlLoading.
        viewModel.page.observeInLifecycle(this) { this.state = it }
        viewModel.isLoading.observeInLifecycle(this) {
            binding.containerProgressOverlay.setVisibleAnimated(it)
        }
        // Each event posted by the failed bridged navigation opens the not-found warning dialog,
        // shown under the same tag it carries in its params.
        viewModel.eventChannel.observeInLifecycle(this) {
            val context = requireContext()
            val title = context.getString(R.string.tv_warning_title)
            val message = context.getString(R.string.msg_error_external_entity_not_found)
            val positiveText = context.getText(R.string.bt_ok)
            val fragmentManager = parentFragmentManager
            val params = ActionDialogParams(
                "migration_warning_dialog",
                title,
                message,
                positiveText,
                null,
                null,
                true,
                null
            )
            val dialog = ActionDialogFragment()
            dialog.withArgument("params" to params)
            dialog.show(fragmentManager, "migration_warning_dialog")
        }
    }

    private inner class PageWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // View changes are posted to the main thread before touching the progress bar.
            runOnMainThread {
                binding.pbLoading.fadeOut()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            runOnMainThread {
                binding.pbLoading.setVisibleAnimated(true)
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A missing request gets the default WebViewClient behaviour.
            if (request == null) return super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
            // The path is matched against BookUrlPatterns and capture group 1 becomes the ISBN; a
            // null state, a failed match or an absent group 1 yields null, and the WebView loads
            // the URL itself.
            val url = request.url
            // If we can figure out what we're navigating to, we _should_ override the behaviour.
            val shouldOverride: NavigationDestination? = state
                ?.let { url.path }
                ?.let { path -> BookUrlPatterns.matchPath(path) }
                ?.let { match ->
                    match
                        .groupValues
                        .getOrNull(1)
                        ?.let { NavigationDestination.Release(Isbn(it)) }
                }
            shouldOverride?.let { destination ->
                viewModel.logDebug { "Performing bridged navigation to $destination" }
                // The lookup runs on an IO coroutine, so this method returns before the release is
                // found and navigation happens later.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val isLoading = viewModel.isLoading
                    try {
                        // postValue is used because this runs off the main thread; the finally
                        // block clears the flag even when the lookup throws or the coroutine is
                        // cancelled.
                        isLoading.postValue(true)
                        // The when is exhaustive over the sealed interface, so adding a
                        // destination type fails to compile here until it is handled.
                        val isbn = when (destination) {
                            is NavigationDestination.Release -> destination.isbn
                        }
                        val result = viewModel.releaseInteractor.releaseApi.findReleaseId(isbn)
                        if (result is Result.Success) {
                            val releaseId = result.value
                            // Navigation must happen on the main thread, so only this step
                            // switches context.
                            withMainContext {
                                viewModel.navigator.navigate(NavigationFactory.releaseDetails(releaseId))
                            }
                        }
                        if (result is Result.Error) {
                            val error = result.error
                            logError(error) { "Bridged navigation failed: $error" }
                            // A missing entity is reported with a dialog, other errors go to the common handling
                            if (error is NotFoundError) {
                                viewModel.eventChannel.postUnit()
                            } else {
                                viewModel.handleError(error)
                            }
                        }
                    } finally {
                        isLoading.postValue(false)
                    }
                }
            }
            // Returning true cancels the WebView load for every matched link, even if the later
            // lookup fails, so the current page stays visible.
            return shouldOverride != null
        }
    }

    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            runOnMainThread {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    // The callback is disabled first; otherwise onBackPressed would call this same
                    // callback again instead of passing the press on to the activity.
                    isEnabled = false
                    activity
                        ?.onBackPressedDispatcher
                        ?.onBackPressed()
                }
            }
        }
    }

    companion object {
        /**
         * Argument key for the start URL read in onViewStateRestored.
         */
        const val ARG_URL = "url"
    }
}
