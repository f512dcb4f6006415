/*
 * Holds the views of the release details container layout: a LinearLayout root, back and share
 * MaterialButtons, a FrameLayout and a TabLayout. The inflate overloads and bind form one chain:
 * inflate creates the view tree, and bind finds the four children by id and wraps them with their
 * root. If any child is missing, bind throws instead of returning a partly filled binding, so
 * every public field is set whenever a binding exists.
 */
package no.rensavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import ro.echo.R;

/** View binding of res/layout/fragment_release_details_container.xml. */
public final class FragmentReleaseDetailsContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialButton btBack;
    @NonNull
    public final MaterialButton btShare;
    @NonNull
    public final FrameLayout containerReleaseDetails;
    @NonNull
    public final TabLayout tabLayoutReleaseType;

    private FragmentReleaseDetailsContainerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btBack, @NonNull MaterialButton btShare, @NonNull FrameLayout containerReleaseDetails, @NonNull TabLayout tabLayoutReleaseType) {
        this.rootView = rootView;
        this.btBack = btBack;
        this.btShare = btShare;
        this.containerReleaseDetails = containerReleaseDetails;
        this.tabLayoutReleaseType = tabLayoutReleaseType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A shortcut for inflating with no parent and no attaching, so the root gets no layout params
     * from a container.
     */
    @NonNull
    public static FragmentReleaseDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReleaseDetailsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here. addView attaches the root separately so
        // that bind still gets the inflated LinearLayout rather than the parent.
        View root = inflater.inflate(R.layout.fragment_release_details_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReleaseDetailsContainerBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Each lookup writes its id before searching, so the label break leaves id at the view
        // that failed. If bt_back is found but bt_share is not, the message names bt_share and no
        // later lookup runs.
        missingId: {
            id = R.id.bt_back;
            MaterialButton btBack = ViewBindings.findChildViewById(rootView, id);
            if (btBack == null) {
                break missingId;
            }
            id = R.id.bt_share;
            MaterialButton btShare = ViewBindings.findChildViewById(rootView, id);
            if (btShare == null) {
                break missingId;
            }
            id = R.id.container_release_details;
            FrameLayout containerReleaseDetails = ViewBindings.findChildViewById(rootView, id);
            if (containerReleaseDetails == null) {
                break missingId;
            }
            id = R.id.tab_layout_release_type;
            TabLayout tabLayoutReleaseType = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutReleaseType == null) {
                break missingId;
            }
            // Only reached once all four lookups succeeded. The cast requires the layout's root to
            // be a LinearLayout.
            return new FragmentReleaseDetailsContainerBinding((LinearLayout) rootView, btBack, btShare, containerReleaseDetails, tabLayoutReleaseType);
        }
        // Resolves the numeric id to its resource name, so the exception message shows a readable
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
