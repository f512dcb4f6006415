package app.presentation.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.image.DetachedMessage
import app.image.ReleaseImageLoader
import app.instance.ReaderUtils
import app.navigation5.ValueProvider
import errors.ViewError
import app.ui.extensions.snack
import app.ui.statusbar.OnboardingStatusBarController
import app.ui.statusbar.SnackbarAnchorProvider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.echo.R
import util.format.ImageLoader

/**
 * Base fragment providing a main-thread handler, the image loader lifecycle,
 * system bar restoration and snackbar helpers.
 */
abstract class BaseFragment(
    @LayoutRes layoutRes: Int
) : Fragment(layoutRes), ValueProvider {

    /**
     * Runtime name of the concrete subclass, so each subclass is its own owner when compared with
     * the controller's owner.
     */
    private val className = javaClass.name

    /**
     * Non-null only between onViewCreated and onDestroyView, so posts outside that window are
     * dropped.
     */
    private var mainHandler: Handler? = null

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var systemBarsController: OnboardingStatusBarController

    override fun fetch(): Any? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (imageLoader as ReleaseImageLoader).attachFragment(this)
    }

    /**
     * Final so subclasses cannot skip this teardown. The cast throws ClassCastException unless the
     * injected loader is a ReleaseImageLoader.
     */
    final override fun onDestroy() {
        super.onDestroy()
        val loader = imageLoader as ReleaseImageLoader
        ReaderUtils.logInfo(loader, DetachedMessage)
        loader.requestManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending posted actions are removed so none run after the view is gone.
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before initViews so view setup and observers can already post.
        mainHandler = Handler(Looper.getMainLooper())

        initViews()
        initObservers()
        onPostViewSetup()
    }

    /** Called from [onViewCreated] after [initViews] and [initObservers]. */
    open fun onPostViewSetup() {}

    /** Sets up the views. */
    abstract fun initViews()

    /** Starts observing the data shown by the views. */
    abstract fun initObservers()

    /** Post work to the main thread handler (no-op once the view is destroyed). */
    fun postToMainThread(action: () -> Unit) {
        mainHandler?.post(action)
    }

    /** Map a [ViewError] to a user-visible Snackbar message. */
    fun showViewError(error: ViewError) {
        when (error) {
            ViewError.NETWORK_FAILURE -> showMessage(R.string.msg_error_connection, Snackbar.LENGTH_SHORT)
            ViewError.GENERIC -> showMessage(R.string.msg_error_generic, Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * Restores system bar colours and controller appearance only if the current fragment
     * was the one that last configured them.
     */
    fun restoreSystemBarsIfOwner() {
        val controller = systemBarsController
        // Only the fragment class recorded as owner restores the bars. Clearing owner at the end
        // makes a repeat call a no-op.
        if (controller.owner != className) return
        val colors = controller.colors
        val statusBarColor = colors.statusBarColor
        val activity = controller.activity
        activity.window?.statusBarColor = statusBarColor
        val insetsController = controller.barController
        insetsController?.isAppearanceLightStatusBars = colors.statusBarLight
        activity.window?.navigationBarColor = colors.navigationBarColor
        insetsController?.isAppearanceLightNavigationBars = colors.navigationBarLight
        controller.owner = null
    }

    /**
     * Shows a Snackbar in the nearest available view.
     *
     * Lookup order:
     *  1. Host Activity, if it implements [SnackbarAnchorProvider]
     *  2. This Fragment itself, if it implements [SnackbarAnchorProvider]
     *  3. Root view fallback
     */
    fun showSnackbar(
        message: String,
        length: Int,
        callback: ((Snackbar) -> Unit)?,
    ) {
        // A detached fragment has a null activity, which fails the first check. The host activity
        // wins even when this fragment is also a provider. A null snackbarView drops the message
        // instead of trying the next option.
        val activity = activity
        when {
            activity is SnackbarAnchorProvider -> {
                val container = activity.snackbarView() ?: return
                container.snack(message, length, SnackbarConfigurer(activity, callback))
            }
            this is SnackbarAnchorProvider -> {
                val container = this.snackbarView() ?: return
                container.snack(message, length, SnackbarConfigurer(this, callback))
            }
            else -> {
                val root = view ?: return
                // The root fallback gets no anchoring; the callback is passed unwrapped.
                root.snack(message, length, callback)
            }
        }
    }

    /**
     * Shows a Snackbar with the given string resource ID.
     *
     * @param messageResId string resource ID to display
     * @param length Snackbar duration constant
     * @param callback optional extra configuration of the Snackbar
     */
    fun showMessage(
        @StringRes messageResId: Int,
        length: Int = Snackbar.LENGTH_LONG,
        callback: ((Snackbar) -> Unit)? = null,
    ) {
        showSnackbar(getString(messageResId), length, callback)
    }

    // --- Companion ---

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
