/*
 * Bottom sheet that shows the sleep delays from a resource array. On a tap it sends the chosen
 * seconds back as a fragment result and closes.
 */
package app.sleeptimer

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.fragment.Utils
import app.listing.SimpleDividerDecoration
import app.ui.binding.DialogFragmentSleepTimerSelectionBinding
import app.viewbinding.fragmentViewBinding
import javax.inject.Inject
import ro.echo.R
import util.format.TimeFormatter

class SleepTimerDialogFragment: BottomSheetFragmentBase() {

    /**
     * Must be injected before bindViews runs, because reading an unset lateinit throws.
     */
    @Inject
    lateinit var durationFormatter: TimeFormatter

    override val layoutId: Int = R.layout.dialog_fragment_sleep_timer_selection

    /**
     * The layout root must be a RecyclerView; it serves as both binding arguments.
     */
    private val binding by fragmentViewBinding { view ->
        val rcv = view as RecyclerView
        DialogFragmentSleepTimerSelectionBinding(rcv, rcv)
    }


    override fun bindViews() {
        binding.rightList.apply {
            adapter = SleepTimerAdapter(durationFormatter, ::onTimeSelected).apply {
                val delaysSeconds = resources.getIntArray(R.array.sleep_delay_seconds)
                submitList(delaysSeconds.toList())
            }
            addItemDecoration(SimpleDividerDecoration(requireContext()))
        }
    }

    private fun onTimeSelected(seconds: Int) {
        // TAG, the class name, is passed along with the bundle, so a listener needs that same name
        // to receive the sleep_delay_seconds value.
        Utils.setFragmentResult(this, TAG, bundleOf("sleep_delay_seconds" to seconds))
        dismiss()
    }

    companion object {
        val TAG: String = SleepTimerDialogFragment::class.java.name
    }
}
