/*
 * BaseTask subclass that passes its p_2 and string unchanged to BaseTask.
 */
package app.task;

import androidx.fragment.app.p_2;

public final class PrimaryRequest extends BaseTask {
    public PrimaryRequest(final p_2 fragment, final String s) {
        super(fragment, s);
    }
}
