/*
 * Shows a bottom-sheet dialog that collects a note for a new bookmark at a given release, track
 * and position. newInstance stores those values in the arguments. On create, the dialog builds a
 * BookmarkCreateViewData and publishes it as a fragment result under TAG with the key
 * "bookmark_create_result", then dismisses itself. Instances must come from newInstance, because
 * position and createBookmark fail when their argument keys are absent.
 */
package bookmarks

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.fragment.findViewByIdRecursive
import bundles.applyArguments
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import app.content3.Position
import app.content3.BookmarkCreateViewData
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import no.rensavo.databinding.DialogFragmentCreateBookmarkBinding
import ro.echo.R
import app.viewbinding.fragmentViewBinding

class CreateBookmarkDialogFragment : HiltPreferenceFragment() {
    override val layoutId: Int = R.layout.dialog_fragment_create_bookmark
    private val binding by fragmentViewBinding(CreateBookmarkBinding)

    /**
     * Looks up the create button, the cancel button and the note field, and throws
     * NullPointerException naming the first id not found. The root must be a LinearLayout, or the
     * final cast throws.
     */
    object CreateBookmarkBinding : Function1<View, DialogFragmentCreateBookmarkBinding> {
        override fun invoke(view: View): DialogFragmentCreateBookmarkBinding {
            val viewBindingId = R.id.bt_bookmark_create
            val button = findViewByIdRecursive(R.id.bt_bookmark_create, view) as MaterialButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(viewBindingId)
                )
            val viewBindingId2 = R.id.bt_cancel
            val button2 = findViewByIdRecursive(R.id.bt_cancel, view) as MaterialButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(viewBindingId2)
                )
            val viewBindingId3 = R.id.et_add_bookmark
            val editText = findViewByIdRecursive(R.id.et_add_bookmark, view) as EditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(viewBindingId3)
                )

            return DialogFragmentCreateBookmarkBinding(view as LinearLayout, button, button2, editText)
        }
    }

    /**
     * Read from the arguments on every access; requireNotNull throws IllegalArgumentException when
     * "position" was never stored.
     */
    private val position: Position get() = requireNotNull(requireArguments().getParcelable("position"))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The style is set in onCreate, before the dialog is built, so the dialog picks it up.
        setStyle(STYLE_NORMAL, R.style.BeatBottomSheetDialog)
    }

    override fun bindViews() = with(binding) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // The note is read at click time, so an empty field gives an empty note.
        createButton.setOnClickListener(
            { createBookmark(etAddBookmark.text.toString()) }
        )
        // Cancel closes the dialog without an answer.
        cancelButton.setOnClickListener { dismiss() }
    }

    /** Answers the player with the new bookmark, the note as the user wrote it, and closes. */
    private fun createBookmark(note: String) {
        val arguments = requireArguments()
        // The !! calls throw if "release_id" or "track_id" are missing from the arguments.
        val bookmark = BookmarkCreateViewData(note, arguments.getString("release_id")!!, arguments.getString("track_id")!!, position)
        // A listener must register with TAG as its request key to receive this bundle.
        setFragmentResult(TAG, bundleOf("bookmark_create_result" to bookmark))
        dismiss()
    }

    companion object {
        /**
         * The fully qualified class name, used as the fragment result request key.
         */
        val TAG = CreateBookmarkDialogFragment::class.java.name

        fun newInstance(releaseId: String, trackId: String, position: Position): CreateBookmarkDialogFragment =
            CreateBookmarkDialogFragment().apply {
                // These keys must match those read by position and createBookmark.
                applyArguments(
                    "release_id" to releaseId,
                    "track_id" to trackId,
                    "position" to position
                )
            }
    }
}
