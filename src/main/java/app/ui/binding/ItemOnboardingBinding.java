/*
 * Binds one onboarding page from item_onboarding: an image plus title and subtitle text views
 * under a LinearLayout root. inflate inflates the layout and passes the result to bind. bind finds
 * the three children in order and throws at the first one missing, so a constructed binding never
 * contains a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/item_onboarding.xml. */
public final class ItemOnboardingBinding implements ViewBinding {
    /**
     * Returned from getRoot. It is only set after bind casts the root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivOnboarding;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private. bind calls it only after all three views have been found.
     */
    private ItemOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOnboarding,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivOnboarding = ivOnboarding;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not the parent, is returned. Adding
        // to the parent is a separate step.
        View root = inflater.inflate(R.layout.item_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnboardingBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block and reassigned just before each lookup, so after a
        // break it still holds the id that failed. For example, if tv_subtitle is absent, the
        // exception names tv_subtitle.
        int id;
        missingId: {
            id = R.id.iv_onboarding;
            ImageView ivOnboarding = ViewBindings.findChildViewById(rootView, id);
            if (ivOnboarding == null) break missingId;
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Returns only when none of the three checks broke out of the block.
            return new ItemOnboardingBinding((LinearLayout) rootView, ivOnboarding, tvSubtitle, tvTitle);
        }
        // Turns the integer id into its "package:id/entry" resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
