/*
 * BaseTask subclass adding nothing: its p_2 and string go straight to BaseTask.
 */
package app.task;

import androidx.fragment.app.p_2;

public final class QuaternaryRequest extends BaseTask {
    public QuaternaryRequest(final p_2 fragment, final String s) {
        super(fragment, s);
    }
}
