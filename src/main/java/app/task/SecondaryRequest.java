/*
 * BaseTask subclass that forwards its p_2 and string to BaseTask unchanged.
 */
package app.task;

import androidx.fragment.app.p_2;

public final class SecondaryRequest extends BaseTask {
    public SecondaryRequest(final p_2 fragment, final String s) {
        super(fragment, s);
    }
}
