/*
 * Shows a purchase confirmation dialog for a release, with title and button text built from the
 * "release_price" argument, and reacts to four view-model streams. While a purchase runs, the
 * dialog can't be dismissed, the cancel button is disabled and the purchase button shows its
 * loading state. An error result hides the credits views and shows an error message in their
 * place. A navigation event opens an insufficient-funds dialog and then closes this one. A message
 * event shows the success text and posts a delayed runnable.
 */
package purchase

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import app.actiondialog.ActionDialogFragment
import app.actiondialog.ActionDialogParams
import app.actors.ViewClickListener
import app.lifecycle.observeInLifecycle
import arguments.putArguments as setArgs
import app.sections.ActionClickListener
import app.viewbinding.fragmentViewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.rensavo.databinding.DialogFragmentReleasePurchaseBinding
import errors.ViewError
import no.rensavo.presentation.release.purchase.ReleasePurchaseViewModel
import ro.echo.R
import formatting.NumberFormatter
import view.clicks.setVisibleIf

@AndroidEntryPoint
class ReleasePurchaseDialogFragment : BaseBindingFragment() {

    override val layoutId = R.layout.dialog_fragment_release_purchase

    @Inject
    lateinit var numberFormatter: NumberFormatter

    private val binding by fragmentViewBinding(DialogFragmentReleasePurchaseBinding::bind)

    val viewModel by viewModels<ReleasePurchaseViewModel>()

    override fun bindViews() {
        binding.btReleasePurchase.setOnClickListener(ViewClickListener(this, 4))
        binding.btReleasePurchaseCancel.setOnClickListener(ActionClickListener(2, this))

        // A missing argument reads as 0, which picks the fixed strings instead of the plural ones.
        val price = requireArguments().getFloat("release_price", 0.0f)
        val button = binding.btReleasePurchase
        val title = binding.tvReleasePurchaseTitle
        if (price == 0.0f) {
            title.setText(R.string.tv_release_purchase_title)
            button.setText(R.string.bt_release_purchase)
        } else {
            val string = numberFormatter.formatTrimmed(price)

            // The plural form is chosen from the truncated integer price, while the text shows the
            // formatted value; for example, 2.5 selects the quantity-2 form.
            title.text = resources.getQuantityString(R.plurals.tv_release_purchase_title, price.toInt(), string)
            button.setText(resources.getQuantityString(R.plurals.bt_release_purchase, price.toInt(), string))
        }
    }

    override fun observeViewModel() {
        observeInLifecycle(viewModel.purchasing) { purchasing ->
            val cancelable = !purchasing

            // This blocks back-press and outside-tap dismissal for the same period in which the
            // cancel button is disabled, so the only ways out of a running purchase are the result
            // streams.
            isCancelable = cancelable

            binding.btReleasePurchase.loadingState = purchasing
            binding.btReleasePurchaseCancel.isEnabled = cancelable
        }

        // Only NETWORK_FAILURE gets the connection message; every other value falls through to the
        // generic purchase error text.
        observeInLifecycle(viewModel.resultLiveData) { error ->
            val message = when (error) {
                ViewError.NETWORK_FAILURE -> R.string.msg_error_connection
                else -> R.string.tv_release_purchase_error
            }

            // INVISIBLE keeps the credits views' layout space, so the dialog keeps its size when
            // the message takes their place.
            binding.viewsWithCredits.visibility = View.INVISIBLE
            binding.tvReleasePurchaseMessage.setVisibleIf(true)
            binding.tvReleasePurchaseMessage.setText(message)
        }

        observeInLifecycle(viewModel.navigationEvent) {
            val context = requireContext()

            ActionDialogFragment().apply {
                setArgs(
                    "params" to ActionDialogParams(
                            tag = "insufficient_funds_dialog",
                            title = context.getString(R.string.tv_error),
                            message = context.getString(R.string.tv_release_purchase_insufficient_funds),
                            positiveButtonText = context.getText(R.string.bt_ok),
                            isCancelable = true, negativeButtonText = null, neutralButtonText = null, args = null,
                    )
                )
            }.show(parentFragmentManager, "insufficient_funds_dialog")

            // The new dialog is shown on the parent manager before this one dismisses, so it stays
            // open after this fragment is gone.
            dismiss()
        }

        observeInLifecycle(viewModel.messageEvent) {
            binding.viewsWithCredits.visibility = View.INVISIBLE
            val textView = binding.tvReleasePurchaseMessage
            textView.setVisibleIf(true)
            textView.setText(R.string.tv_release_purchase_success)

            // The 1.5 second delay leaves the success text on screen before the runnable built
            // from this fragment runs on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(LegacyAuthMigrationAgent(this), 1_500L)
        }
    }

    companion object {

        /**
         * TAG is the fully qualified class name.
         */
        val TAG: String = ReleasePurchaseDialogFragment::class.java.name
    }
}
