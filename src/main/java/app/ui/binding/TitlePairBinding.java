/*
 * Keeps two material text views supplied by the caller; nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import ui.Binding;

public final class TitlePairBinding implements Binding {
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;

    public TitlePairBinding(MaterialTextView firstText, MaterialTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        // The first text view doubles as the root, so getRoot gives no access to the second.
        return firstText;
    }
}
