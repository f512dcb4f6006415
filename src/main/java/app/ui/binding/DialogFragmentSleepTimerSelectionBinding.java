/*
 * Wraps the sleep timer selection layout, whose root is itself the RecyclerView, so the binding
 * holds the same view twice: as the root from getRoot and as rightList.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_sleep_timer_selection.xml: the root is the list. */
public final class DialogFragmentSleepTimerSelectionBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView rightList;

    public DialogFragmentSleepTimerSelectionBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rightList) {
        this.rootView = rootView;
        this.rightList = rightList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentSleepTimerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentSleepTimerSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so layout params still come from a non-null parent and the layout
        // root, not the parent, reaches bind; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_sleep_timer_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentSleepTimerSelectionBinding bind(@NonNull View rootView) {
        // No lookup follows, so the only checks are this null test and the cast below, which
        // throws ClassCastException if the root is not a RecyclerView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView rightList = (RecyclerView) rootView;
        return new DialogFragmentSleepTimerSelectionBinding(rightList, rightList);
    }
}
