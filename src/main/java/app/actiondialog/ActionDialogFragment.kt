/*
 * Shows a bottom-sheet dialog with an optional title, message and up to three buttons, and reports
 * the outcome through the fragment result API. Builder wraps texts, args and cancelability in
 * ActionDialogParams under the "params" argument and shows the fragment with the caller's tag. A
 * click or cancel posts a ButtonAction under that tag with key "button_action", carrying the
 * caller's args back with the chosen variant.
 */
package app.actiondialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.button.MaterialButton
import kotlinx.parcelize.Parcelize
import arguments.putArguments
import no.rensavo.databinding.DialogFragmentActionBinding
import ro.echo.R
import app.presentation.fragment.requireArgument
import app.viewbinding.fragmentViewBinding
import view.clicks.hide

class ActionDialogFragment : HiltActionDialogFragment() {

    override val layoutId: Int = R.layout.dialog_fragment_action
    /**
     * Resolved on first use, so it needs the arguments set by Builder.show; the cast throws if
     * "params" holds another type.
     */
    private val params by lazy { requireArgument("params") as ActionDialogParams }
    private val binding by fragmentViewBinding(DialogFragmentActionBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isCancelable = params.isCancelable
        // With false, back presses and outside touches no longer cancel the dialog, so onCancel
        // and its Cancel result are not reached that way.
        setCancelable(isCancelable)
    }

    override fun bindViews() {
        with(binding) {
            with(params) {
                // A null or empty title hides the view instead of leaving a blank line; the
                // message below follows the same rule.
                if (title != null && !title.isNullOrEmpty()) {
                    tvActionDialogTitle.text = title
                } else {
                    tvActionDialogTitle.hide()
                }

                if (message != null && !message.isNullOrEmpty()) {
                    tvActionDialogMessage.text = message
                } else {
                    tvActionDialogMessage.hide()
                }

                // All three actions carry this same args bundle; only the variant type tells which
                // button was pressed.
                val positiveArgs = args
                setupButton(btPositive, null, positiveButtonText, tag, ButtonAction.Positive(positiveArgs))
                setupButton(btNegative, dividerNegative, negativeButtonText, tag, ButtonAction.Negative(positiveArgs))
                setupButton(btNeutral, dividerNeutral, neutralButtonText, tag, ButtonAction.Neutral(positiveArgs))
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancel results reuse the params tag and key, so one listener receives clicks and
        // cancellation alike.
        setFragmentResult(params.tag, bundleOf("button_action" to ButtonAction.Cancel(params.args)))
    }

    private fun setupButton(button: MaterialButton, divider: View?, text: CharSequence?, tag: String, action: ButtonAction) {
        // Blank text, e.g. "  ", hides the button and its divider as well; Builder always passes
        // null neutral text, so the neutral button is hidden for dialogs it shows.
        if (text != null && !text.isBlank()) {
            button.text = text
            button.setOnClickListener {
                setFragmentResult(tag, bundleOf("button_action" to action))
                this@ActionDialogFragment.dismiss()
            }
        } else {
            button.hide()
            divider?.hide()
        }
    }

    class Builder(val context: Context) {

        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveButtonText: CharSequence? = null
        var negativeButtonText: CharSequence? = null
        var args: Bundle? = null
        var isCancelable: Boolean = true

        /**
         * Titles and messages go through getString, which drops styled spans; the button setters
         * use getText and keep them.
         */
        fun setTitle(@StringRes resId: Int) {
            title = context.getString(resId)
        }

        fun setMessage(@StringRes resId: Int) {
            message = context.getString(resId)
        }

        fun setPositiveButtonText(@StringRes resId: Int) {
            this.positiveButtonText = context.getText(resId)
        }

        fun setNegativeButtonText(@StringRes resId: Int) {
            this.negativeButtonText = context.getText(resId)
        }

        /**
         * The tag serves both as the fragment-manager tag and as the result key a listener must
         * register for.
         */
        fun show(fragmentManager: FragmentManager, tag: String) {
            val params = ActionDialogParams(
                tag,
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                null,
                isCancelable,
                args
            )
            val dialog = ActionDialogFragment().putArguments("params" to params)
            dialog.show(fragmentManager, tag)
        }
    }

    sealed class ButtonAction : Parcelable {
        abstract val args: Bundle?

        @Parcelize
        data class Positive(override val args: Bundle?) : ButtonAction()

        @Parcelize
        data class Negative(override val args: Bundle?) : ButtonAction()

        @Parcelize
        data class Cancel(override val args: Bundle?) : ButtonAction()

        @Parcelize
        data class Neutral(override val args: Bundle?) : ButtonAction()

        /**
         * Each helper runs the block with args as receiver only when this is the matching variant,
         * so callers can chain all three on one result.
         */
        inline fun applyPositiveArgs(action: Bundle?.() -> Unit) {
            if (this is Positive) {
                action(args)
            }
        }

        inline fun applyNegativeArgs(action: Bundle?.() -> Unit) {
            if (this is Negative) {
                action(args)
            }
        }

        inline fun applyCancelArgs(action: Bundle?.() -> Unit) {
            if (this is Cancel) {
                action(args)
            }
        }
    }
}
