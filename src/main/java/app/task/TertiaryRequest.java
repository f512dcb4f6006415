/*
 * BaseTask subclass whose constructor only hands its p_2 and string to BaseTask.
 */
package app.task;

import androidx.fragment.app.p_2;

public final class TertiaryRequest extends BaseTask {
    public TertiaryRequest(final p_2 fragment, final String s) {
        super(fragment, s);
    }
}
