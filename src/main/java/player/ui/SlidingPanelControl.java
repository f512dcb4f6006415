/*
 * Control surface for a sliding player panel: expand, collapse, hide, slide to a position, query
 * state and register slide listeners.
 */
package player.ui;

import no.rensavo.presentation.player.SlidingPlayerLayout;

public interface SlidingPanelControl {
    void addPanelSlideListener(SlidingPlayerLayout.PlayerControlListener listener);

    void collapse();

    void expand();

    void onCollapsed();

    void onExpanded();

    void hidePanel();

    boolean isExpanded();

    boolean isHidden();

    void slideTo(float value);
}
