package app.bookshelf.dialog;

import android.content.Context;

import no.rensavo.presentation.release.ReleaseLayoutManagerHelper$createSquareReleaseLayoutManager$1;

public final class ReleaseLayoutHelper {
    /**
     * Each call builds a new manager, passing 0.43f and true through unchanged.
     */
    public static ReleaseLayoutManagerHelper$createSquareReleaseLayoutManager$1 createSquareLayoutManager(Context context) {
        return new ReleaseLayoutManagerHelper$createSquareReleaseLayoutManager$1(context, 0.43f, true);
    }
}
