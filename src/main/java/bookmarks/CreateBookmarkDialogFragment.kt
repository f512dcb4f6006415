package bookmarks

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.fragment.findViewByIdRecursive
import bundles.applyArguments
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import app.content3.Position
import no.rensavo.databinding.DialogFragmentCreateBookmarkBinding
import ro.echo.R
import app.viewbinding.fragmentViewBinding

class CreateBookmarkDialogFragment : HiltPreferenceFragment() {
    private val layoutId: Int = R.layout.dialog_fragment_create_bookmark
    private val binding by fragmentViewBinding(CreateBookmarkBinding)

    /**
     * All three views are required. The first one missing throws a NullPointerException naming its
     * id, and the root must be a LinearLayout.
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

    override fun getLayoutId() = layoutId

    override fun K(bundle: Bundle?) {
        // The superclass handles the bundle before the BeatBottomSheetDialog style is applied.
        super.K(bundle)
        i0(R.style.BeatBottomSheetDialog)
    }

    override fun bindViews() = with(binding) {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            q(3)
            O = true
        }

        createButton.setOnClickListener(
            com.google.android.material.snackbar.b_2(1, this@CreateBookmarkDialogFragment, this)
        )
        // Type 0 makes the dispatcher call l0 on this fragment.
        cancelButton.setOnClickListener(OnClickDispatcher(this@CreateBookmarkDialogFragment, 0))
    }

    companion object {
        /**
         * The fully qualified class name.
         */
        val TAG = CreateBookmarkDialogFragment::class.java.name

        /**
         * Arguments go under "release_id", "track_id" and "position"; whatever reads them must use
         * the same keys.
         */
        fun newInstance(releaseId: String, trackId: String, position: Position): CreateBookmarkDialogFragment =
            CreateBookmarkDialogFragment().apply {
                applyArguments(
                    "release_id" to releaseId,
                    "track_id" to trackId,
                    "position" to position
                )
            }
    }
}
