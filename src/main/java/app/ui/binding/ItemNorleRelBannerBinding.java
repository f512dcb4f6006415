/*
 * Binds an item_norle_rel_banner row: a LinearLayout root holding an inner title/subtitle
 * container, a banner image, and title and subtitle text views. inflate creates the view tree and
 * defers to bind. bind finds the four children in order and either builds the binding or throws on
 * the first gap, so an instance always holds four non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.echo.R;

/** View binding of res/layout/item_norle_rel_banner.xml. */
public final class ItemNorleRelBannerBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. bind casts the root to LinearLayout, so the layout's top
     * element must be a LinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.LinearLayout containerTitleSubtitle;
    @NonNull
    public final android.widget.ImageView ivBanner;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Only reachable from bind, after each child has passed its null check.
     */
    private ItemNorleRelBannerBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout containerTitleSubtitle, @NonNull android.widget.ImageView ivBanner, @NonNull android.widget.TextView tvSubtitle, @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.containerTitleSubtitle = containerTitleSubtitle;
        this.ivBanner = ivBanner;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNorleRelBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNorleRelBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only for layout parameters. Attaching happens below, and only when
        // requested, so the returned root is always the inflated item.
        View root = inflater.inflate(R.layout.item_norle_rel_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNorleRelBannerBinding bind(@NonNull View rootView) {
        // The id looked up last names the missing view in the exception.
        int id;
        missingId: {
            // The search is limited to this root's subtree. tv_title and tv_subtitle ids that also
            // appear in other layouts therefore resolve within this row only.
            id = R.id.container_title_subtitle;
            android.widget.LinearLayout containerTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (containerTitleSubtitle == null) {
                break missingId;
            }
            id = R.id.iv_banner;
            android.widget.ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            android.widget.TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded. Any break skips straight past this
            // return.
            return new ItemNorleRelBannerBinding((android.widget.LinearLayout) rootView, containerTitleSubtitle, ivBanner, tvSubtitle, tvTitle);
        }
        // id still holds whichever id was being looked up when the break happened, and it becomes
        // the readable name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
