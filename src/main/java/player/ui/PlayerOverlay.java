/*
 * Visibility control for a player overlay: query it, show or hide it, and close it.
 */
package player.ui;

public interface PlayerOverlay {
    void close();

    boolean isVisible();

    void setVisible(boolean visible);
}
