/*
 * Builds a binding for a layout that holds one button. inflate creates the view tree, adds it to
 * the parent if asked, and then hands it to bind. bind finds the button by its id and wraps it
 * together with the root, or throws a NullPointerException naming the missing id rather than
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ro.echo.R;

/**
 * Holds a root ConstraintLayout and its single button; getRoot() hands back the root.
 */
public final class ButtonLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton button;

    public final ConstraintLayout root;

    public ButtonLayoutBinding(ConstraintLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Inflates res/layout/item_sorting_options.xml, the sorting row of release lists. */
    public static ButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new view itself rather than the parent, so
        // bind searches the right tree; the parent only supplies layout params. Attaching is done
        // by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sorting_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonLayoutBinding bind(View rootView) {
        int id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast to ConstraintLayout, so a layout with any other root type fails here
        // with a ClassCastException.
        return new ButtonLayoutBinding((ConstraintLayout) rootView, button);
    }
}
