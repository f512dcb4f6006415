/*
 * Lets the generated component inject a FullScreenPlayerFragment's dependencies into it.
 */
package player.ui;

import no.rensavo.presentation.player.FullScreenPlayerFragment;

public interface FullScreenPlayerInjector {
    void injectFullScreenPlayer(FullScreenPlayerFragment fullScreenPlayerFragment);
}
