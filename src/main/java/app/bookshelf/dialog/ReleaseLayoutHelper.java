/*
 * Builds a SquareReleaseLayoutManager for the given context, with the fixed arguments 0.43f and
 * true.
 */
package app.bookshelf.dialog;

import android.content.Context;

import no.rensavo.presentation.release.SquareReleaseLayoutManager;

public final class ReleaseLayoutHelper {
    public static SquareReleaseLayoutManager createSquareLayoutManager(Context context) {
        return new SquareReleaseLayoutManager(context, 0.43f, true);
    }
}
