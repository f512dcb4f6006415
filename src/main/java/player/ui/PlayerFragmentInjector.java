/*
 * Lets the generated component inject a SpeedPickerDialogFragment's dependencies into it.
 */
package player.ui;

import no.rensavo.presentation.player.SpeedPickerDialogFragment;

public interface PlayerFragmentInjector {
    void injectPlayerFragment(SpeedPickerDialogFragment speedPickerDialogFragment);
}
