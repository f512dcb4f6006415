/*
 * Holds two avatar views passed in by the caller; it inflates nothing and looks nothing up.
 */
package app.ui.binding;

import android.view.View;

import no.rensavo.presentation.common.view.AvatarView;

import ui.Binding;

public final class AvatarPairBinding implements Binding {
    public final AvatarView firstAvatar;
    public final AvatarView secondAvatar;

    public AvatarPairBinding(AvatarView firstAvatar, AvatarView secondAvatar) {
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
    }

    @Override
    public final View getRoot() {
        // The first avatar serves as the root, so getRoot returns that avatar itself rather than a
        // separate container.
        return firstAvatar;
    }
}
