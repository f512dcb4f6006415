/*
 * Holds typed references to the reader-content dialog's views: a tab bar, two lists with their
 * LinearLayout containers, titles and placeholder texts, a progress bar, a checkbox and a button.
 * The static inflate overloads inflate the layout and pass its root to bind. Bind resolves twelve
 * children by id in a fixed order and only then calls the private constructor, so every field of
 * an instance is non-null. The first absent view aborts the scan and is named in a
 * NullPointerException. The root must also be a LinearLayout, or the final cast fails.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import ro.echo.R;

/** View binding of res/layout/dialog_fragment_reader_content.xml. */
public final class DialogFragmentReaderContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btResumeReading;
    @NonNull
    public final CheckBox cbBookmarksEdit;
    @NonNull
    public final LinearLayout containerBookmarks;
    @NonNull
    public final LinearLayout containerToc;
    @NonNull
    public final ProgressBar pbReaderContent;
    @NonNull
    public final TextView placeholderBookmarks;
    @NonNull
    public final TextView placeholderToc;
    @NonNull
    public final RecyclerView rvBookmarks;
    @NonNull
    public final RecyclerView rvToc;
    @NonNull
    public final TabLayout tbReaderContent;
    @NonNull
    public final TextView tvBookmarksTitle;
    @NonNull
    public final TextView tvTocTitle;

    /**
     * Private, so every instance comes from bind and has passed all twelve lookups.
     */
    private DialogFragmentReaderContentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btResumeReading, @NonNull CheckBox cbBookmarksEdit, @NonNull LinearLayout containerBookmarks, @NonNull LinearLayout containerToc, @NonNull ProgressBar pbReaderContent, @NonNull TextView placeholderBookmarks, @NonNull TextView placeholderToc, @NonNull RecyclerView rvBookmarks, @NonNull RecyclerView rvToc, @NonNull TabLayout tbReaderContent, @NonNull TextView tvBookmarksTitle, @NonNull TextView tvTocTitle) {
        this.rootView = rootView;
        this.btResumeReading = btResumeReading;
        this.cbBookmarksEdit = cbBookmarksEdit;
        this.containerBookmarks = containerBookmarks;
        this.containerToc = containerToc;
        this.pbReaderContent = pbReaderContent;
        this.placeholderBookmarks = placeholderBookmarks;
        this.placeholderToc = placeholderToc;
        this.rvBookmarks = rvBookmarks;
        this.rvToc = rvToc;
        this.tbReaderContent = tbReaderContent;
        this.tvBookmarksTitle = tvBookmarksTitle;
        this.tvTocTitle = tvTocTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentReaderContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no ViewGroup to build LayoutParams from, so the root's
        // layout_ attributes from the XML are not applied; the returned root is also left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentReaderContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root rather than the parent. The
        // manual addView then does the attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_reader_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentReaderContentBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
        // It returns null for every id when rootView is not a ViewGroup, so such a root is
        // reported as missing bt_resume_reading.
        missingId: {
            // Lookups run in alphabetical order of id name, not screen order. With several views
            // absent, the error names the alphabetically first one, for example bt_resume_reading
            // before tv_toc_title.
            id = R.id.bt_resume_reading;
            MaterialButton btResumeReading = ViewBindings.findChildViewById(rootView, id);
            if (btResumeReading == null) {
                break missingId;
            }
            id = R.id.cb_bookmarks_edit;
            CheckBox cbBookmarksEdit = ViewBindings.findChildViewById(rootView, id);
            if (cbBookmarksEdit == null) {
                break missingId;
            }
            id = R.id.container_bookmarks;
            LinearLayout containerBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (containerBookmarks == null) {
                break missingId;
            }
            id = R.id.container_toc;
            LinearLayout containerToc = ViewBindings.findChildViewById(rootView, id);
            if (containerToc == null) {
                break missingId;
            }
            id = R.id.pb_reader_content;
            ProgressBar pbReaderContent = ViewBindings.findChildViewById(rootView, id);
            if (pbReaderContent == null) {
                break missingId;
            }
            id = R.id.placeholder_bookmarks;
            TextView placeholderBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (placeholderBookmarks == null) {
                break missingId;
            }
            id = R.id.placeholder_toc;
            TextView placeholderToc = ViewBindings.findChildViewById(rootView, id);
            if (placeholderToc == null) {
                break missingId;
            }
            id = R.id.rv_bookmarks;
            RecyclerView rvBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (rvBookmarks == null) {
                break missingId;
            }
            id = R.id.rv_toc;
            RecyclerView rvToc = ViewBindings.findChildViewById(rootView, id);
            if (rvToc == null) {
                break missingId;
            }
            id = R.id.tb_reader_content;
            TabLayout tbReaderContent = ViewBindings.findChildViewById(rootView, id);
            if (tbReaderContent == null) {
                break missingId;
            }
            id = R.id.tv_bookmarks_title;
            TextView tvBookmarksTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmarksTitle == null) {
                break missingId;
            }
            id = R.id.tv_toc_title;
            TextView tvTocTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTocTitle == null) {
                break missingId;
            }
            // The cast runs only after all twelve lookups succeed. A root of another type
            // therefore surfaces as a ClassCastException, not as the missing-view error.
            return new DialogFragmentReaderContentBinding((LinearLayout) rootView, btResumeReading, cbBookmarksEdit, containerBookmarks, containerToc, pbReaderContent, placeholderBookmarks, placeholderToc, rvBookmarks, rvToc, tbReaderContent, tvBookmarksTitle, tvTocTitle);
        }
        // getResourceName turns the int id into its full package:type/entry name. An absent
        // tv_toc_title after eleven successful lookups is thus reported by that readable name
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
