package ui;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding type that the hand-written bindings of app.ui.binding implement; it is a
 * ViewBinding, so they work with the binding delegates of app.viewbinding.
 */
public interface Binding extends ViewBinding {
}
