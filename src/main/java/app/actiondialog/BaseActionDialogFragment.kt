/*
 * Base for bottom-sheet dialogs: it binds the injected image loader to the fragment for its
 * lifetime, applies a transparent sheet theme, inflates the subclass's layoutId with rounded
 * clipped corners and then calls bindViews and setupViews in that order. In landscape the sheet
 * starts expanded, and the companion extension shows snackbars through whichever host is
 * available.
 */
package app.actiondialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.echo.R
import app.image.DetachedMessage
import app.image.ReleaseImageLoader
import app.resources2.isLandscape
import logging.logInfo
import no.rensavo.presentation.common.view.RoundedOutlineProvider
import app.ui.statusbar.SnackbarAnchorProvider as SnackbarHost
import app.ui.extensions.snack
import util.format.ImageLoader

abstract class BaseActionDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // After the superclass call the loader is cast to ReleaseImageLoader and attached; the
        // cast throws for any other ImageLoader, and onDetach undoes this.
        super.onCreate(savedInstanceState)
        (imageLoader as ReleaseImageLoader).attachFragment(this)

        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot true, inflate returns container when it is non-null, so the outline
        // then applies to the container.
        val root = inflater.inflate(layoutId, container, true)
        with(root) {
            // The radius is in pixels; clipToOutline clips children to the rounded corners.
            val radius = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_corner_radius)
            outlineProvider = RoundedOutlineProvider(radius, root)
            clipToOutline = true
        }
        return root
    }

    override fun onDetach() {
        super.onDetach()
        with(imageLoader as ReleaseImageLoader) {
            logInfo(DetachedMessage)
            // Clearing requestManager drops the fragment binding made in onCreate.
            requestManager = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews()
        setupViews()
    }

    protected abstract fun bindViews()
    protected open fun setupViews() {}

    companion object {
        /**
         * Checks the activity first, then the fragment, for a SnackbarHost and anchors to its
         * anchorView if any; otherwise the fragment's own view shows it with default duration, and
         * a null view shows nothing.
         */
        fun BaseActionDialogFragment.showSnackbar(@StringRes resId: Int) {
            val message = getString(resId)
            when {
                activity is SnackbarHost -> {
                    val snackbarHost = activity as SnackbarHost
                    val view = snackbarHost.snackbarView()
                    view?.snack(message, duration = Snackbar.LENGTH_SHORT) {
                        snackbarHost.anchorView()?.let(it::setAnchorView)
                    }
                }
                this is SnackbarHost -> {
                    val snackbarHost = this as SnackbarHost
                    val view = snackbarHost.snackbarView()
                    view?.snack(message, duration = Snackbar.LENGTH_SHORT) {
                        snackbarHost.anchorView()?.let(it::setAnchorView)
                    }
                }
                else -> view?.snack(message)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // In landscape the sheet opens fully expanded
        return if (requireContext().isLandscape()) {
            (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

}
