/*
 * Binds the section header layout, a LinearLayout root holding a title text view. inflate passes
 * the root to bind, which finds the title below the root and exposes the root twice: through
 * getRoot and as viewSectionHeader. RatingListBinding calls bind on header views found inside its
 * own layout, so the same rules apply there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import ro.echo.R;

/** View binding of res/layout/view_section_header.xml. */
public final class ViewSectionHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialTextView title;
    /**
     * The same object as rootView, since bind passes the root for both fields.
     */
    @NonNull
    public final LinearLayout viewSectionHeader;

    private ViewSectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView title,
            @NonNull LinearLayout viewSectionHeader) {
        this.rootView = rootView;
        this.title = title;
        this.viewSectionHeader = viewSectionHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, inflate returns the header root itself; parent is used only
        // for layout params until the manual addView below.
        View root = inflater.inflate(R.layout.view_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSectionHeaderBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // There is only one lookup, so a missing title always produces a message naming the title
        // id.
        missingId: {
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the view passed in is not a LinearLayout, for
            // instance a header view of another type inside a larger layout.
            LinearLayout viewSectionHeader = (LinearLayout) rootView;
            return new ViewSectionHeaderBinding((LinearLayout) rootView, title, viewSectionHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
