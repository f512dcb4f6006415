/*
 * Binds res/layout/fragment_my_books_expanded.xml to typed fields. Both inflate overloads end in
 * bind. bind looks up each required view in field order and returns a binding only when all four
 * are found; otherwise it throws on the first one that is absent. getRoot returns the inflated
 * root cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import ro.echo.R;

/** View binding of res/layout/fragment_my_books_expanded.xml. */
public final class FragmentMyBooksExpandedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout tlMyBooksStatus;
    @NonNull
    public final TabLayout tlMyBooksFilter;
    @NonNull
    public final RecyclerView rvMyBooks;
    @NonNull
    public final ProgressBar pbMyBooks;

    private FragmentMyBooksExpandedBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlMyBooksStatus, @NonNull TabLayout tlMyBooksFilter, @NonNull RecyclerView rvMyBooks, @NonNull ProgressBar pbMyBooks) {
        this.rootView = rootView;
        this.tlMyBooksStatus = tlMyBooksStatus;
        this.tlMyBooksFilter = tlMyBooksFilter;
        this.rvMyBooks = rvMyBooks;
        this.pbMyBooks = pbMyBooks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyBooksExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyBooksExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself; a non-null parent only supplies layout
        // parameters. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.fragment_my_books_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyBooksExpandedBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block, so the exception code after it runs
        // with id still holding the failed lookup.
        missingId: {
            id = R.id.tl_my_books_status;
            TabLayout tlMyBooksStatus = ViewBindings.findChildViewById(rootView, id);
            if (tlMyBooksStatus == null) {
                break missingId;
            }
            id = R.id.tl_my_books_filter;
            TabLayout tlMyBooksFilter = ViewBindings.findChildViewById(rootView, id);
            if (tlMyBooksFilter == null) {
                break missingId;
            }
            id = R.id.rv_my_books;
            RecyclerView rvMyBooks = ViewBindings.findChildViewById(rootView, id);
            if (rvMyBooks == null) {
                break missingId;
            }
            id = R.id.pb_my_books;
            ProgressBar pbMyBooks = ViewBindings.findChildViewById(rootView, id);
            if (pbMyBooks == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentMyBooksExpandedBinding((LinearLayout) rootView, tlMyBooksStatus, tlMyBooksFilter, rvMyBooks, pbMyBooks);
        }
        // getResourceName gives the full package:type/entry name. For example, if rv_my_books is
        // absent after both tab layouts are found, the message names rv_my_books.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
