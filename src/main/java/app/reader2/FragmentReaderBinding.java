/*
 * Turns an inflated fragment_reader layout into typed view fields. inflate builds the layout and
 * passes its root to bind. bind looks up each required child by id and builds the binding only if
 * all seven are found; otherwise it throws a NullPointerException. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package app.reader2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import no.rensavo.sdk.android.reader.view.ReaderView;
import ro.echo.R;

/** View binding of res/layout/fragment_reader.xml. */
public final class FragmentReaderBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot and never exposed as a field.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btContents;
    @NonNull
    public final MaterialButton btTheme;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ReaderView readerView;
    @NonNull
    public final Slider slider;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind after every lookup succeeded; that is why each
     * field can be marked non-null.
     */
    private FragmentReaderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btContents, @NonNull MaterialButton btTheme, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull ReaderView readerView, @NonNull Slider slider, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.btContents = btContents;
        this.btTheme = btTheme;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.readerView = readerView;
        this.slider = slider;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a parent until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached, so the parent only supplies layout params;
        // attaching happens on the next line. When attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.fragment_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReaderBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor call and
        // falling through to the throw. For example, if bt_theme is absent, the loop breaks at
        // that step, and the exception names bt_theme rather than bt_contents.
        missingId: {
            id = R.id.bt_contents;
            MaterialButton btContents = ViewBindings.findChildViewById(rootView, id);
            if (btContents == null) {
                break missingId;
            }
            id = R.id.bt_theme;
            MaterialButton btTheme = ViewBindings.findChildViewById(rootView, id);
            if (btTheme == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }
            id = R.id.reader_view;
            ReaderView readerView = ViewBindings.findChildViewById(rootView, id);
            if (readerView == null) {
                break missingId;
            }
            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all seven views were found; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new FragmentReaderBinding((ConstraintLayout) rootView, btContents, btTheme, progressBar, progressText, readerView, slider, toolbar);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
