/*
 * Holds the three views of the actors screen layout: a LinearLayout root with a list, a title and
 * a toolbar. inflate builds the layout and hands its root to bind, which looks up recycler_view,
 * title and toolbar in that order below the root and throws a NullPointerException naming the
 * first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import ro.echo.R;

/** View binding of res/layout/fragment_actors.xml. */
public final class FragmentActorsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so bind is the only way to get an instance, and every instance has passed all three
     * lookups.
     */
    private FragmentActorsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView title, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActorsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches afterwards so that bind gets the layout root rather than
        // the parent, while a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_actors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActorsBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // A break skips the return and lands on the error path; e.g. with title absent,
        // recycler_view is found, id is left at R.id.title and toolbar is never looked up.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast requires rootView to be the layout's LinearLayout root.
            return new FragmentActorsBinding((LinearLayout) rootView, recyclerView, title, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
