/*
 * Reads a SlidingPlayerLayout.LayoutState parcelable using the given class loader; this typed
 * readParcelable overload needs API 33.
 */
package player.ui;

import android.os.Parcel;

import no.rensavo.presentation.player.SlidingPlayerLayout;

public final class PlayerStateParcelReader {

    public static Object readPlayerState(Parcel in, ClassLoader classLoader) {
        return in.readParcelable(classLoader, SlidingPlayerLayout.LayoutState.class);
    }
}
