/*
 * Holds one Android Context in a final field that is set once, when the object is built.
 */
package app.playback;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
