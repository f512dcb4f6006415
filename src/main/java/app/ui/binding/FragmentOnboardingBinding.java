/*
 * Wraps the onboarding layout: inflate builds the views from the layout resource, and bind
 * resolves the required children under a ConstraintLayout root. If a required id is not found,
 * bind throws a NullPointerException that names the first such id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import ro.echo.R;

/** View binding of res/layout/fragment_onboarding.xml. */
public final class FragmentOnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btStart;
    @NonNull
    public final ImageView ivLogo;
    /**
     * Not a separate child: bind fills it with the root itself, so it is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final ViewPager2 vpOnboarding;

    private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btStart,
            @NonNull ImageView ivLogo, @NonNull ConstraintLayout rootContainer, @NonNull ViewPager2 vpOnboarding) {
        this.rootView = rootView;
        this.btStart = btStart;
        this.ivLogo = ivLogo;
        this.rootContainer = rootContainer;
        this.vpOnboarding = vpOnboarding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the explicit addView below decides attachment; parent, when
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.bt_start;
            MaterialButton btStart = ViewBindings.findChildViewById(rootView, id);
            if (btStart == null) break missingId;
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) break missingId;
            // No lookup is done for this one, so it can never trigger the missing-id path; a root
            // that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            // Example: with bt_start and iv_logo found but vp_onboarding missing, id ends as
            // R.id.vp_onboarding and the message carries its resource name.
            id = R.id.vp_onboarding;
            ViewPager2 vpOnboarding = ViewBindings.findChildViewById(rootView, id);
            if (vpOnboarding == null) break missingId;
            return new FragmentOnboardingBinding((ConstraintLayout) rootView, btStart, ivLogo, rootContainer, vpOnboarding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
