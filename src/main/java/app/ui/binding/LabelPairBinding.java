/*
 * Keeps two text views supplied by the caller and reports the first as its root, so the second is
 * reachable only through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import ui.Binding;

public final class LabelPairBinding implements Binding {
    public final TextView firstText;
    public final TextView secondText;

    public LabelPairBinding(TextView firstText, TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return firstText;
    }
}
