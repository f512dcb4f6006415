/*
 * Reacts to the edit toggle by swapping the button label and toolbar title, then flipping the
 * adapter's edit flag and redrawing every row so avatars show the new mode.
 */
package manageprofiles

import android.widget.CheckBox
import android.widget.CompoundButton
import no.rensavo.databinding.FragmentManageProfilesBinding
import ro.echo.R

class EditModeCheckedListener(
    private val checkBox: CheckBox,
    private val binding: FragmentManageProfilesBinding,
    private val fragment: ManageProfilesFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button_: CompoundButton?, isChecked: Boolean) {
        val (buttonText, titleText) =
            if (isChecked) R.string.bt_done to R.string.tv_manage_profiles_title
            else R.string.bt_edit to R.string.tv_select_profiles_title

        checkBox.setText(buttonText)
        binding.toolbar.setTitle(titleText)

        val adapter = fragment.profilesAdapter
        // The redraw is skipped when the adapter already has this mode.
        if (adapter.editMode != isChecked) {
            adapter.editMode = isChecked
            adapter.notifyItemRangeChanged(0, adapter.itemCount, null)
        }
    }
}
