/*
 * Binds res/layout/fragment_my_books_sectioned.xml to typed fields whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and hand the result to bind. bind
 * looks up the five required views in field order among the root's children and their descendants.
 * The first view that is absent stops the lookup and raises an exception naming that view, so a
 * binding only ever holds non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import no.rensavo.presentation.common.view.ProfileAvatarView;
import ro.echo.R;

/** View binding of res/layout/fragment_my_books_sectioned.xml. */
public final class FragmentMyBooksSectionedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btSettings;
    @NonNull
    public final ProfileAvatarView profileAvatar;
    @NonNull
    public final TextView tvCredits;
    @NonNull
    public final ContentLoadingProgressBar pbContentLoading;
    @NonNull
    public final RecyclerView rvContent;

    /**
     * The constructor is private, so bind is the only way to get a binding, and it passes only
     * views it has found.
     */
    private FragmentMyBooksSectionedBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btSettings, @NonNull ProfileAvatarView profileAvatar, @NonNull TextView tvCredits, @NonNull ContentLoadingProgressBar pbContentLoading, @NonNull RecyclerView rvContent) {
        this.rootView = rootView;
        this.btSettings = btSettings;
        this.profileAvatar = profileAvatar;
        this.tvCredits = tvCredits;
        this.pbContentLoading = pbContentLoading;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyBooksSectionedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyBooksSectionedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater. A non-null parent still
        // supplies layout parameters. attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_my_books_sectioned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyBooksSectionedBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // A break from this labeled block skips construction and leaves id set to the view that
        // failed, which the code after the block reports.
        missingId: {
            id = R.id.bt_settings;
            MaterialButton btSettings = ViewBindings.findChildViewById(rootView, id);
            if (btSettings == null) {
                break missingId;
            }
            id = R.id.profile_avatar;
            ProfileAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileAvatar == null) {
                break missingId;
            }
            id = R.id.tv_credits;
            TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits == null) {
                break missingId;
            }
            id = R.id.pb_content_loading;
            ContentLoadingProgressBar pbContentLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbContentLoading == null) {
                break missingId;
            }
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentMyBooksSectionedBinding((ConstraintLayout) rootView, btSettings, profileAvatar, tvCredits, pbContentLoading, rvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if tv_credits is absent, the button and avatar have been found, id holds
        // tv_credits, and the message gives its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
