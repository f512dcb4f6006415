/*
 * Holds the seven views of this screen under a CoordinatorLayout root: an app bar, a link-account
 * button and its container, a linear progress indicator, a placeholder view, a release list and a
 * toolbar. inflate builds the layout and hands its root to bind, which looks up each view by id in
 * a fixed order and throws a NullPointerException naming the first id not found. The private
 * constructor means every instance has passed all seven lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import no.rensavo.presentation.common.view.PlaceholderView;
import ro.echo.R;

/** View binding of res/layout/fragment_elvi_tec.xml. */
public final class FragmentElviTecBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbar;
    /**
     * btLinkAccount and containerLinkAccount are separate lookups, so the layout must give both
     * views their own ids.
     */
    @NonNull
    public final MaterialButton btLinkAccount;
    @NonNull
    public final LinearLayout containerLinkAccount;
    @NonNull
    public final LinearProgressIndicator pbContent;
    @NonNull
    public final PlaceholderView placeholder;
    @NonNull
    public final RecyclerView rvReleases;
    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentElviTecBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull MaterialButton btLinkAccount, @NonNull LinearLayout containerLinkAccount, @NonNull LinearProgressIndicator pbContent, @NonNull PlaceholderView placeholder, @NonNull RecyclerView rvReleases, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btLinkAccount = btLinkAccount;
        this.containerLinkAccount = containerLinkAccount;
        this.pbContent = pbContent;
        this.placeholder = placeholder;
        this.rvReleases = rvReleases;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentElviTecBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentElviTecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches afterwards so that bind receives the layout root, not the
        // parent. A non-null parent still supplies the root's layout params, and attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_elvi_tec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentElviTecBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        // Lookups stop at the first miss; e.g. with placeholder absent, appbar through pb_content
        // are found, id stays R.id.placeholder, and rv_releases and toolbar are not searched.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.bt_link_account;
            MaterialButton btLinkAccount = ViewBindings.findChildViewById(rootView, id);
            if (btLinkAccount == null) {
                break missingId;
            }
            id = R.id.container_link_account;
            LinearLayout containerLinkAccount = ViewBindings.findChildViewById(rootView, id);
            if (containerLinkAccount == null) {
                break missingId;
            }
            id = R.id.pb_content;
            LinearProgressIndicator pbContent = ViewBindings.findChildViewById(rootView, id);
            if (pbContent == null) {
                break missingId;
            }
            id = R.id.placeholder;
            // PlaceholderView is the app's own class; a view of another class under the
            // placeholder id throws ClassCastException on this assignment instead of reaching the
            // missing-view error.
            PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }
            id = R.id.rv_releases;
            RecyclerView rvReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvReleases == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast requires rootView to be the layout's CoordinatorLayout root.
            return new FragmentElviTecBinding((CoordinatorLayout) rootView, appbar, btLinkAccount, containerLinkAccount, pbContent, placeholder, rvReleases, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
