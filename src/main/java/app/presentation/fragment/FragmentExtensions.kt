/*
 * Helper functions for fragments: they dismiss nested dialogs, hide the keyboard, show warning and
 * login dialogs, read required arguments, collect flows and measure free height. Dialogs are built
 * in two ways, either as an ActionDialogParams passed in the arguments under "params" or through
 * ActionDialogFragment.Builder. Each dialog is shown on the parent fragment manager under a tag,
 * with a fixed default when none is given. The dialog helpers call requireContext, so the fragment
 * must be attached. BaseStateFragment.initObservers feeds its state and events through
 * collectFlow.
 */
package app.presentation.fragment

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import arguments.putArguments as withArguments
import app.content3.SectionTitle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ro.echo.R

/**
 * Dismisses every dialog fragment held by [fragmentManager] and, recursively,
 * by the child fragment managers of its fragments.
 */
fun clearFragmentViews(fragmentManager: FragmentManager) {
    // Walks depth first. Each fragment is dismissed if it is a dialog, then its child manager is
    // searched, so nested dialogs at any depth are closed.
    for (fragment in fragmentManager.fragments) {
        (fragment as? DialogFragment)?.dismiss()
        clearFragmentViews(fragment.childFragmentManager)
    }
}

/**
 * Hides the software keyboard.
 */
fun Fragment.hideKeyboard() {
    // Returns silently when there is no view, either before onCreateView or after onDestroyView.
    val view = this.view ?: return
    val imm = view.context.getSystemService(InputMethodManager::class.java)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Shows entity-not-found error dialog.
 */
fun BaseFragment.showEntityNotFoundDialog(data: SectionTitle, tag: String? = null) {
    val context = requireContext()
    val dialogTag = tag ?: "entity_not_found_error_dialog"
    // The message uses data.title, or the titleResId string when title is null. The false sits
    // where the access-error dialogs pass isCancelable.
    val params = ActionDialogParams(
        dialogTag,
        context.getString(R.string.tv_warning_title),
        getString(
            R.string.msg_error_entity_not_found,
            data.title ?: getString(data.titleResId),
            getString(R.string.app_name)
        ),
        context.getText(R.string.bt_ok),
        null,
        null,
        false,
        null,
    )
    ActionDialogFragment().apply {
        // The params reach the dialog through its arguments Bundle rather than a constructor.
        withArguments("params" to params)
    }.show(parentFragmentManager, dialogTag)
}

/**
 * Shows guest user login dialog.
 */
fun BaseFragment.showGuestLoginDialog(tag: String?) {
    // The Builder route needs no params object. A null tag becomes "login_dialog".
    ActionDialogFragment.Builder(requireContext()).apply {
        setTitle(R.string.tv_guest_mode_login_dialog_title)
        setMessage(R.string.tv_guest_mode_login_dialog_message)
        setPositiveButtonText(R.string.bt_sign_in)
        setNegativeButtonText(R.string.bt_cancel)
    }.show(parentFragmentManager, tag ?: "login_dialog")
}

/**
 * Shows offline access denied dialog.
 */
fun BaseFragment.showOfflineAccessError(isCancelable: Boolean) {
    val context = requireContext()
    val params = ActionDialogParams(
        "offline_access_error_dialog",
        context.getString(R.string.tv_warning_title),
        context.getString(R.string.msg_error_release_access_denied),
        context.getText(R.string.bt_ok),
        null,
        null,
        isCancelable,
        null,
    )
    ActionDialogFragment().apply {
        withArguments("params" to params)
    }.show(parentFragmentManager, "offline_access_error_dialog")
}

/**
 * Shows online access denied dialog.
 */
fun BaseFragment.showOnlineAccessError(isCancelable: Boolean) {
    val context = requireContext()
    val params = ActionDialogParams(
        "online_access_error_dialog",
        context.getString(R.string.tv_warning_title),
        context.getString(R.string.tv_online_access_error),
        context.getText(R.string.bt_ok),
        null,
        null,
        isCancelable,
        null,
    )
    ActionDialogFragment().apply {
        withArguments("params" to params)
    }.show(parentFragmentManager, "online_access_error_dialog")
}

/**
 * Shows wifi-only streaming warning dialog.
 */
fun BaseFragment.showStreamOnlyOnWifiDialog(
    tag: String? = null,
    args: Bundle? = null,
    isCancelable: Boolean = true,
) {
    ActionDialogFragment.Builder(requireContext()).apply {
        setTitle(R.string.tv_warning_title)
        setMessage(R.string.tv_streaming_on_wifi_warning_subtitle)
        setPositiveButtonText(R.string.bt_yes)
        setNegativeButtonText(R.string.bt_no)
        this.isCancelable = isCancelable
        // Builder args are replaced only when a Bundle is given. Otherwise the builder keeps its
        // own.
        args?.let { this.args = it }
    }.show(parentFragmentManager, tag ?: "stream_only_on_wifi_dialog")
}

/**
 * Extracts a required argument by key.
 */
inline fun <reified T : Any> Fragment.requireArgument(key: String): T {
    val args = requireArguments()
    // A missing key and a value of the wrong type both fail the safe cast, so both throw the same
    // exception. An Int stored under a key requested as String throws.
    return args.get(key) as? T ?: throw IllegalArgumentException("Argument '$key' can't be null")
}

/**
 * Collects a Flow in the viewLifecycleOwner lifecycle scope while the view is at least started.
 */
fun <T> Fragment.collectFlow(flow: Flow<T>, collector: FlowCollector<T>) {
    // Runs in the view lifecycle scope, so it is cancelled at onDestroyView. It must be called
    // while a view exists. repeatOnLifecycle stops collecting on stop and starts again on start,
    // so a cold flow restarts from its beginning each time.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

/**
 * Returns available height for content.
 */
fun Fragment.getAvailableHeight(): Int {
    // Height is 0 when there is no activity or no container_home view.
    val rootView: CoordinatorLayout? = activity?.findViewById(R.id.container_home)
    val rootViewHeight =
        rootView?.run { height - rootView.paddingBottom - rootView.paddingTop }?.coerceAtLeast(0) ?: 0
    val currentViewHeight = view?.height ?: 0
    // With a root height of 2000, top padding 100 and bottom padding 50, the root gives 1850. A
    // 600 view leaves 1250, and a 2000 view clamps to 0.
    return (rootViewHeight - currentViewHeight).coerceAtLeast(0)
}
