/*
 * Holds a search screen's views under a CoordinatorLayout root: two buttons, content and empty
 * ConstraintLayouts, a text input with its layout, clear and back image buttons, a loading bar and
 * a results list. Callers pass every view to the constructor, which stores each one, and getRoot
 * returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    /**
     * Shares its type with contentLayout, which is declared at the end of the class.
     */
    public final ConstraintLayout emptyLayout;

    public final TextInputEditText searchInput;

    public final ImageButton clearButton;

    public final ImageButton backButton;

    public final ContentLoadingProgressBar progressBar;

    public final RecyclerView resultsList;

    public final TextInputLayout searchLayout;

    public final CoordinatorLayout root;

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    public SearchBinding(
            @NonNull CoordinatorLayout root,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout emptyLayout,
            @NonNull TextInputEditText searchInput,
            @NonNull ImageButton clearButton,
            @NonNull ImageButton backButton,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull RecyclerView resultsList,
            @NonNull TextInputLayout searchLayout) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
        this.searchLayout = searchLayout;
    }

    /**
     * Declared last yet still assigned in the constructor, as Java requires of every final field;
     * any new constructor must set it too.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
}
