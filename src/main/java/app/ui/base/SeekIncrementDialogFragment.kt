/*
 * Shows the seek increment seconds array as a list with dividers. When a row is clicked, it
 * publishes that value under "seek_increment" as a fragment result keyed by TAG, then dismisses
 * itself. durationFormatter must be assigned before bindViews runs, or the lateinit access throws.
 */
package app.ui.base

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.listing.SimpleDividerDecoration
import app.ui.binding.PrimarySecondaryListBinding
import app.viewbinding.fragmentViewBinding
import ro.echo.R
import util.format.TimeFormatter

class SeekIncrementDialogFragment : InjectableFragmentBase() {

    override val layoutId = R.layout.dialog_fragment_seek_increment_selection

    lateinit var durationFormatter: TimeFormatter

    private val binding by fragmentViewBinding(PrimarySecondaryListBinding::bind)

    override fun bindViews() {
        // The click position indexes the same array that is submitted below, so clicking row 2
        // yields the array's third value.
        val seekIncrementAdapter = SeekIncrementAdapter(durationFormatter) { index ->
            val selectedIncrement = resources.getIntArray(R.array.seek_increment_seconds)[index]
            val result = bundleOf("seek_increment" to selectedIncrement)
            setFragmentResult(TAG, result)
            dismiss()
        }

        binding
            .secondaryList
            .apply {
                seekIncrementAdapter.submitList(
                    resources.getIntArray(R.array.seek_increment_seconds).toList(),
                )
                adapter = seekIncrementAdapter
                addItemDecoration(SimpleDividerDecoration(requireContext()))
            }
    }

    companion object {
        /**
         * The fully qualified class name also serves as the result request key.
         */
        val TAG = SeekIncrementDialogFragment::class.java.name
    }
}
